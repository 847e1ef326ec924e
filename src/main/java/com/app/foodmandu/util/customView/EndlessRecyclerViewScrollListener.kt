/*
 * Scroll listener for paged lists. On a downward scroll that reaches the last item, it sets
 * mLoading and calls onLoadMore once. The subclass must set mLoading back to false after the page
 * arrives or fails, or no later page is asked for.
 */
package com.app.foodmandu.util.customView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks for the next page ([onLoadMore]) once the list is scrolled to its end; [mLoading] holds further asks until the page arrives. */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager?) : RecyclerView.OnScrollListener() {
    @JvmField
    var mLoading = false

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager ?: return
        // With 20 items, showing position 19 triggers a load and 18 does not; an upward or zero
        // scroll, a null manager or a running load return early.
        if (dy <= 0 || mLoading || manager.findLastVisibleItemPosition() < manager.itemCount - 1) return
        // Set before the call, so scroll events that come while onLoadMore runs are ignored.
        mLoading = true
        onLoadMore()
    }
}
