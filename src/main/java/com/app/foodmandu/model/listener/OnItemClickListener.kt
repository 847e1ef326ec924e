/*
 * Has a single method taking a row index, so a lambda converts to it directly.
 */
package com.app.foodmandu.model.listener

/** Told the position of the list row that was tapped. */
fun interface OnItemClickListener {
    fun onClick(position: Int)
}
