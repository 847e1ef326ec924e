/*
 * Fades views with the view's property animator. Each call first cancels the running fade, which
 * also keeps a cancelled fadeOut from hiding the view.
 */
package com.synevik.library.utils.extensions

import android.view.View

/** View helpers: fadeIn fades a view in, fadeOut fades it out and hides it. */
object ViewKt {
    @JvmStatic
    fun fadeIn(view: View?, duration: Long) {
        view ?: return
        view.animate().cancel()
        // Only a hidden view restarts from alpha 0; a visible one, even in the middle of a
        // fade-out, fades up from its current alpha.
        if (view.visibility != View.VISIBLE) view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }

    @JvmStatic
    fun fadeOut(view: View?, duration: Long) {
        view ?: return
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
    }
}

/** Fades the view out and hides it. */
fun View.fadeOut(duration: Long) = ViewKt.fadeOut(this, duration)
