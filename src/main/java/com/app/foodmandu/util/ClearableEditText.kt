/*
 * A text field that shows a platform clear icon at its end whenever it holds text and empties
 * itself when that icon is tapped; the icon follows every text change, and the tap is caught
 * before normal editing.
 */
package com.app.foodmandu.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/** A text field with a clear mark at its end while it holds text; touching the mark empties it. */
class ClearableEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private val clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)

    init {
        // Runs after every edit, so clearing the text also hides the icon again.
        doAfterTextChanged { showClear(!it.isNullOrEmpty()) }
    }

    private fun showClear(show: Boolean) = setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (show) clear else null, null)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of the relative drawables is the end slot, which showClear fills only while
        // there is text.
        val mark = compoundDrawablesRelative[2]
        // The hit area is the icon's width just inside the end padding: width 400, paddingEnd 16
        // and a 48 px icon accept x ≥ 336. Only ACTION_UP clears, and returning true consumes the
        // event.
        if (mark != null && event.action == MotionEvent.ACTION_UP && event.x >= width - paddingEnd - mark.intrinsicWidth) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
