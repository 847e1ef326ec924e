/*
 * Tracks the soft keyboard's height for the chat screen. KeyboardHeightProvider is a zero-width,
 * full-height popup that resizes with the soft input, and a global-layout listener on its content
 * view calls back into it. UnderKeyboardView makes itself the provider's listener and resizes to
 * each reported height, then posts a runnable for the provider. The static d shows the popup only
 * once the activity's decor has a window token.
 */
package com.synevik.library.utils.views.under_keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.compose.material.ripple.a_2
import app.keyboard.KeyboardLayoutListener

/**
 * Measures the soft keyboard: an invisible full-height popup is resized by the keyboard, and a()
 * tells the listener how much of the screen it lost.
 */
class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {
    var listener: ((Int) -> Unit)? = null
    private val frame = View(activity)

    init {
        contentView = frame
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens, and that shrink
        // is what a() measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width keeps the popup from covering anything while it still spans the full height.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        frame.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, 0))
    }

    fun a() {
        val visible = Rect()
        frame.getWindowVisibleDisplayFrame(visible)
        // Example: a 2000 px screen whose visible frame ends at 1300 reports 700. The result is
        // clamped at 0, so it is never negative.
        listener?.invoke(maxOf(0, activity.resources.displayMetrics.heightPixels - visible.bottom))
    }

    companion object {
        /** The Compose stability flag of the class (0: stable). */
        @JvmField
        val f = 0
    }
}

/** A space under the chat's input as tall as the keyboard, so the input stays above it. */
class UnderKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun attach(provider: KeyboardHeightProvider) {
        provider.listener = { height ->
            if (layoutParams.height != height) {
                layoutParams.height = height
                requestLayout()
            }
        }
        post(a_2(provider, 12))
    }

    companion object {
        /** Starts measuring, once the screen has a window to put the popup on. */
        @JvmStatic
        fun d(provider: KeyboardHeightProvider) {
            // The cast works because the popup's content view was created with the Activity as its
            // context.
            val decor = (provider.contentView.context as Activity).window.decorView
            // showAtLocation needs a window token, which is null until the decor is attached, so
            // until then the call is skipped. A popup that is already showing is not shown twice.
            if (!provider.isShowing && decor.windowToken != null) provider.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0)
        }
    }
}
