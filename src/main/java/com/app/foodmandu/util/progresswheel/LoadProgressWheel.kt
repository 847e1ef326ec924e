/*
 * Holds a screen's pull-to-refresh layout so the screen can stop its spinner.
 */
package com.app.foodmandu.util.progresswheel

import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The pull-to-refresh spinner of a list screen. */
class LoadProgressWheel(@JvmField val swipeRefreshLayout: SwipeRefreshLayout?, context: Context) {
    fun hide() {
        // With a null layout, hide does nothing.
        swipeRefreshLayout?.isRefreshing = false
    }
}
