/*
 * Helpers that drive the support chat's screens from a Robolectric test, as a customer would. open
 * launches the app, signs in if asked, waits for the chat credentials to be stored, opens the chat
 * from the More tab and returns the chat activity, which the other helpers take. Every lookup
 * searches the activity's window plus a showing dialog, depth-first, skipping views that aren't
 * VISIBLE. Every action first waits through AppDriver.waitUntil for the view it needs.
 */
package com.app.foodmandu.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.R
import com.app.foodmandu.more.ScreenTap
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import org.robolectric.shadows.ShadowDialog

/** Drives the support chat's screens as the customer would. */
object ChatScreens {
    /** The customer, signed in or a guest, taps the More tab's "Chat with us" once app info has brought the chat's credentials. */
    fun open(signedIn: Boolean = true): SyneVikMainActivity {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        if (signedIn) AppDriver.signIn(main)
        // The chat entry is tapped only after the SDK's stored credentials are non-null and
        // non-empty.
        AppDriver.waitUntil { !SyneVikDbManager.getCredentials().isNullOrEmpty() }
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_more
        AppDriver.waitUntil { ScreenText.composeTexts(main.window.decorView).contains("Chat with us") }
        ScreenTap.onCompose(main.window.decorView, "Chat with us")
        return AppDriver.next(main)
    }

    /** The screen's windows: the activity's, and a dialog's shown over it. */
    private fun roots(activity: Activity) =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * Lines of every root, window first and then dialog, joined by newlines; waitFor's default
     * check and its failure message both use this text.
     */
    fun text(activity: Activity) = roots(activity).flatMap(ScreenText::lines).joinToString("\n")

    /** Waits until the screen shows the text (what it shows instead is the failure's message). */
    fun waitFor(activity: Activity, text: String, shown: () -> Boolean = { text(activity).contains(text) }) {
        try {
            AppDriver.waitUntil(condition = shown)
        } catch (e: IllegalStateException) {
            // An IllegalStateException from waitUntil becomes an AssertionError listing the
            // current screen text, so a failed wait shows what was there instead.
            throw AssertionError("\"$text\" not shown on:\n" + text(activity))
        }
    }

    /** Waits for the text on screen, then taps the view showing it. */
    fun tap(activity: Activity, text: String) {
        waitFor(activity, text) { roots(activity).any { find(it, text) != null } }
        var view: View? = roots(activity).firstNotNullOfOrNull { find(it, text) }
        // The match is often a label inside a row, so this climbs to the first clickable ancestor;
        // if none is clickable, view ends null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        AppDriver.waitUntil { true }
    }

    /** The field whose hint (or the view whose description) is the text. */
    fun <T : View> field(activity: Activity, text: String): T {
        // Matches an EditText by its hint, or any view by its content description, comparing whole
        // strings.
        val match = { v: View -> (v is EditText && v.hint?.toString() == text) || v.contentDescription?.toString() == text }
        AppDriver.waitUntil { roots(activity).any { find(it, match) != null } }
        // The cast is unchecked because T is erased, so a wrong type fails only where the caller
        // uses the result.
        @Suppress("UNCHECKED_CAST")
        return roots(activity).firstNotNullOf { find(it, match) } as T
    }

    /** Types the text where the customer writes a message, and sends it. */
    fun send(activity: Activity, text: String) {
        field<EditText>(activity, "Write a message…").setText(text)
        tap(activity, "Send")
    }

    private fun find(view: View, text: String) = find(view) { it is TextView && it.text.toString() == text }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (match(view)) return view
        // Pre-order and depth-first: the first match in child order wins, and a view that isn't
        // VISIBLE hides its whole subtree.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
