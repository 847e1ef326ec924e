/*
 * Taps on-screen text the way a person would, in plain view trees and in Compose trees. For plain
 * views, find searches the visible views for a TextView with an exact text match, and onText
 * climbs from it to the nearest clickable ancestor and clicks that. For Compose, onCompose
 * collects every Compose host under the root, searches each host's unmerged semantics tree for a
 * node whose text matches, and runs that node's click action. Both then call AppDriver.waitUntil
 * with a condition that is already true.
 */
package com.app.foodmandu.more

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.foodmandu.AppDriver

/** Taps what shows a text, as a person would: the nearest clickable view around it. */
object ScreenTap {
    fun find(view: View, text: String): View? = when {
        // A view that is not VISIBLE, and everything below it, is never matched.
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    fun onText(root: View, text: String) {
        var view = find(root, text)
        // Climbs to the nearest clickable ancestor. If there is none, view becomes null and the !!
        // on the next line throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        AppDriver.waitUntil { true }
    }

    /** Taps the Compose entry that shows the text (its click action). */
    fun onCompose(root: View, text: String) {
        // Depth-first search for a node whose Text list holds an entry equal to the text.
        fun node(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n else n.children.firstNotNullOfOrNull(::node)
        // Collects every ViewRootForTest under the root view, in child order and including the
        // root itself.
        fun hosts(v: View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { hosts(g.getChildAt(it)) } } ?: emptyList())
        // Uses the first host that has a match; firstNotNullOf throws when no host shows the text.
        val found = hosts(root).firstNotNullOf { node(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Runs the OnClick action directly. This throws if the node has no click action.
        found.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.waitUntil { true }
    }
}
