/*
 * Has a single method, so a Kotlin lambda can stand in for it wherever one is expected.
 */
package com.app.foodmandu.model.listener

/** Told of a click that got through the throttle (setThrottledClickListener). */
fun interface OnClickListener {
    fun onClicked()
}
