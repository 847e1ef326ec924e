/*
 * Callback for element taps in home rows, carrying the element id and the link id.
 */
package com.app.foodmandu.feature.custom

/** Told which element of a home row was tapped, and the link it carries. */
interface OnElementClickListener {
    fun onElementClick(layoutItemId: Int, linkId: Long)
}
