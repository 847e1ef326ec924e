/*
 * Drives Robolectric tests end to end. Test servers are started and their hosts written to system
 * properties, activities are launched from intents, and the main looper is pumped until a
 * condition holds. waitUntil is the loop that tapUntil and next build on. launch and next chain
 * screens by building each started activity fully through Robolectric's setup.
 */
package com.app.foodmandu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ApiServer
import stubs.chatserver.ChatServer

/** Drives the app as a person would: from the launcher, following the screens it opens. */
object AppDriver {
    /** Starts the stand-in backend and points the app's network client at it. */
    fun startServer(): ApiServer = ApiServer.startDefault().also { System.setProperty("foodmandu.api.host", it.host()) }

    /** Starts the stand-in chat backend and points the chat SDK at it. */
    fun startChatServer(): ChatServer = ChatServer.startDefault().also { System.setProperty("synevik.api.host", it.host()) }

    /** Runs the main looper until the condition holds (background requests finish meanwhile). */
    fun waitUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
        // The deadline is computed once; with the default 30000 ms, a condition that never holds
        // fails the test about 30 seconds after the call.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle runs every task already posted to the paused main looper, so results that
            // background threads have posted are handled before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The condition is checked before the deadline, so one that holds on the last pass
            // still succeeds; check throws IllegalStateException on timeout.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // The 20 ms pause gives background threads time to post results without busy-spinning.
            Thread.sleep(20)
        }
    }

    /**
     * Taps the view (looked up each time) until the condition holds: as a user taps again when a home link's tap meets
     * the start's syncs storing the home's links anew (the tap then finds no link and does nothing).
     */
    fun tapUntil(find: () -> android.view.View?, condition: () -> Boolean) = waitUntil { condition() || run { find()?.performClick(); false } }

    fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the package declares no launcher activity.
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    /** Creates and shows the activity the intent names. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        // setup takes the activity through create, start, postCreate, resume and visible before it
        // is returned.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits until the activity starts another screen, then shows that screen. */
    fun <T : Activity> next(from: Activity): T {
        var intent: Intent? = null
        // nextStartedActivity consumes the recorded intent, so the lambda keeps it in intent as it
        // returns; a later read would see the next intent or null.
        waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return launch(intent!!)
    }

    /** Signs in as a user does: the Account tab's own login form with the stand-in's seeded customer, then back to Home. */
    fun signIn(from: Activity) {
        // The cast fails unless from is the main activity.
        val main = from as com.app.foodmandu.feature.bottomNav.MainActivity
        com.app.foodmandu.account.signInOnAccountTab(main)
        // binding!! fails if the binding is not set. Setting selectedItemId selects Home as a tap
        // would, firing the bar's selection listener.
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_home
    }
}
