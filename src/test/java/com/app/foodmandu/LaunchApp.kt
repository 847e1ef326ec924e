/*
 * Drives the app by hand against the local HTTP and chat servers that AppDriver starts. It
 * launches the launcher activity and keeps following whichever activity the current one started,
 * printing each screen's text. After the last screen, it taps each view named in the
 * comma-separated click property, prints again after every tap, and stops both servers in finally,
 * even when a step throws.
 */
package com.app.foodmandu

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * "Start the app" for a person: launches the manifest's launcher activity under Robolectric
 * against the stand-in backend, follows each screen it opens and prints the text on it. Not a
 * test (its name does not match Surefire's patterns):
 *   mvn -q test -Dtest=LaunchApp           (add -Dclick=id1,id2 to tap views on the last screen)
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val server = AppDriver.startServer()
        val chatServer = AppDriver.startChatServer()
        try {
            var activity: Activity = AppDriver.launch(AppDriver.launcherIntent())
            while (true) {
                print(activity)
                // An IllegalStateException from next is taken as "nothing further was started", so
                // it ends the walk instead of failing the run.
                val next = try { AppDriver.next<Activity>(activity) } catch (e: IllegalStateException) { null } ?: break
                activity = next
            }
            // Blank entries are filtered out, so an unset or empty property taps nothing and the
            // run ends after the walk.
            for (name in System.getProperty("click", "").split(',').filter { it.isNotBlank() }) {
                val id = activity.resources.getIdentifier(name.trim(), "id", activity.packageName)
                activity.findViewById<View>(id)!!.performClick()
                // Idling the main looper runs the work the click posted before the screen is
                // printed again.
                shadowOf(Looper.getMainLooper()).idle()
                println("[clicked $name]")
                print(activity)
            }
        } finally {
            chatServer.stop()
            server.stop()
        }
    }

    private fun print(activity: Activity) {
        // The half-second sleep lets background requests post their results, and the idle then
        // delivers them to the views before their text is read.
        AppDriver.waitUntil(2000) { true }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        println("==== ${activity.javaClass.name} (${activity.title}) ====")
        ScreenText.lines(activity.window.decorView).forEach(::println)
    }
}
