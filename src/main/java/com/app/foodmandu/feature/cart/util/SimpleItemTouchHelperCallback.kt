/*
 * Gates and reports drag and swipe gestures for a RecyclerView. getMovementFlags allows them only
 * for the movable view type, onMove and onSwiped pass adapter positions to the
 * ItemTouchHelperAdapter, and onChildDraw fades swiped rows.
 */
package com.app.foodmandu.feature.cart.util

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of one view type (setMovableViewType) move up and down on a long press and leave sideways on
 * a swipe, fading as they go; other rows stay put. The adapter decides what a move or a swipe does.
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter, context: Context) : ItemTouchHelper.Callback() {
    /**
     * Defaults to 0, so rows of view type 0 are movable until setMovableViewType is called.
     */
    private var movableViewType = 0

    /** The view type of the rows that can be moved and swiped. */
    fun setMovableViewType(viewType: Int) {
        movableViewType = viewType
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.itemViewType != movableViewType) 0
        else makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false for a target of another type leaves the two rows unswapped and tells the
        // adapter nothing.
        if (target.itemViewType != movableViewType) return false
        adapter.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.absoluteAdapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls as the swipe distance grows: a width of 400 and a dX of -100 give 0.75.
            // coerceAtLeast(1) avoids dividing by a zero width.
            viewHolder.itemView.alpha = 1f - Math.abs(dX) / viewHolder.itemView.width.coerceAtLeast(1)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
