package com.synevik.library.utils.views.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children

/** The SDK main screen's tabs: each child is a tab, tagged with its number; [a] hears the tapped one. */
class HcBottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var a: ((Int) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        children.forEachIndexed { index, tab ->
            tab.tag = index
            // What ClickDispatcher(this, a, 15) does, until that dispatcher is in the build.
            tab.setOnClickListener { view ->
                setSelected(view.tag)
                a?.invoke(view.tag as Int)
            }
        }
    }

    /** Marks the tab with this tag as the shown one. */
    fun setSelected(tag: Any?) = children.forEach { it.isSelected = it.tag == tag }
}
