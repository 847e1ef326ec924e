/*
 * Forwards the prepared home rows to the checkout's home page callback.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.DisplayPair

/** Passes the prepared home rows on to checkout's listener. */
class HomePageLayoutItemCallback(private val callback: CartCheckoutHomePageCallback) {
    fun onLayoutReady(rows: List<DisplayPair>) = callback.onHomePageLayout(rows)
}
