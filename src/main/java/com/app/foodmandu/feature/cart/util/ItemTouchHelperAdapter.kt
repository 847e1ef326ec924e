/*
 * Called by SimpleItemTouchHelperCallback with adapter positions when a row is moved or swiped.
 */
package com.app.foodmandu.feature.cart.util

/** A list whose rows can be dragged to a new place or swiped away. */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemDismiss(position: Int)
}
