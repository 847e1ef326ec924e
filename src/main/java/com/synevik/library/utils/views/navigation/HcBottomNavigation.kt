/*
 * A tab bar whose tabs are the children inflated from its layout. onFinishInflate tags each child
 * with its index and installs the click listeners. Setting a installs them again: a
 * ClickDispatcher carrying the callback when one is set, otherwise a MultiClickListener.
 */
package com.synevik.library.utils.views.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import app.clicks.MultiClickListener
import app.ui.clicks.ClickDispatcher

/** The SDK main screen's tabs: each child is a tab, tagged with its number; [a] hears the tapped one. */
class HcBottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var a: ((Int) -> Unit)? = null
        set(value) {
            field = value
            // Rewiring on every set lets the callback be assigned before or after inflation.
            listen()
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tags are 0, 1, 2 and so on by position, so setSelected(1) marks the second tab. Children
        // added after inflation get no tag.
        children.forEachIndexed { index, tab -> tab.tag = index }
        listen()
    }

    /** A tap selects its tab, and tells [a] when there is one. */
    private fun listen() {
        val callback = a
        children.forEach { it.setOnClickListener(if (callback == null) MultiClickListener(this, 12) else ClickDispatcher(this, callback, 15)) }
    }

    /** Marks the tab with this tag as the shown one. */
    fun setSelected(tag: Any?) = children.forEach { it.isSelected = it.tag == tag }
}
