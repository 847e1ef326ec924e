/*
 * Ends the checkout's home page reload: success or failure hides the progress, and a failure also
 * shows its message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.DisplayPair

/** Checkout's listener for the home page reload after the delivery address changed. */
class CartCheckoutHomePageListener(private val fragment: CartCheckoutFragment) : CartCheckoutHomePageCallback {
    override fun onHomePageLayout(rows: List<DisplayPair>) = fragment.hideProgress()

    fun onFailure(message: String?) {
        fragment.hideProgress()
        fragment.showErrorMessage(message)
    }
}
