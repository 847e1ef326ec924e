/*
 * A single callback, fired once the cancel-tip dialog is done.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

/** Told when the cancel-tip dialog has closed after its request. */
fun interface CancelTipListener {
    fun onFinish()
}
