/*
 * Show and hide requests for a progress bar go through two posted runnables. smoothToShow clears
 * any pending hide and posts delayedShow, and smoothToHide cancels a pending show, then hides at
 * once or posts delayedHide for the rest of the minimum display time. The g and f flags keep each
 * runnable from being posted twice.
 */
package com.synevik.library.utils.views.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import app.loading.LoadingIndicatorRunnable

/**
 * A spinner that shows only for waits longer than MIN_DELAY and then stays at least MIN_SHOW_TIME.
 * e: when it was shown (-1: not shown), f: a hide is pending, g: a show is pending, h: hidden since.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {
    @JvmField var e = -1L
    @JvmField var f = false
    @JvmField var g = false
    @JvmField var h = false
    private val delayedHide = LoadingIndicatorRunnable(this, 0)
    private val delayedShow = LoadingIndicatorRunnable(this, 1)

    init {
        isIndeterminate = true
        visibility = GONE
    }

    fun smoothToShow() {
        e = -1L
        h = false
        removeCallbacks(delayedHide)
        f = false
        if (!g) {
            // This posts only when no show is pending, so repeated calls don't push the delay
            // further out.
            postDelayed(delayedShow, MIN_DELAY)
            g = true
        }
    }

    fun smoothToHide() {
        h = true
        removeCallbacks(delayedShow)
        g = false
        val shown = System.currentTimeMillis() - e
        // Example: with e = 1000 and a hide at 1200, shown is 200, so delayedHide is posted 300 ms
        // later. With e = -1 the spinner never appeared and is hidden now.
        if (e == -1L || shown >= MIN_SHOW_TIME) {
            visibility = GONE
        } else if (!f) {
            postDelayed(delayedHide, MIN_SHOW_TIME - shown)
            f = true
        }
    }

    private companion object {
        const val MIN_SHOW_TIME = 500L
        const val MIN_DELAY = 500L
    }
}
