/*
 * Hides the soft keyboard through the window of the activity's focused view or, when nothing has
 * focus, through the view passed in.
 */
package com.app.foodmandu.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the activity's soft keyboard. */
class KeyboardUtils(private val activity: Activity) {
    fun hide(view: View) {
        // The given view is only a fallback; a focused view always wins.
        val focused = activity.currentFocus ?: view
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
