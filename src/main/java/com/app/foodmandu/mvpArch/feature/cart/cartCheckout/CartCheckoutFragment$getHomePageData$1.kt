package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

/** Checkout's listener for the home page reload after the delivery address changed. */
class `CartCheckoutFragment$getHomePageData$1`(private val fragment: CartCheckoutFragment) {
    fun onFailure(message: String?) {
        fragment.hideProgress()
        fragment.showErrorMessage(message)
    }
}
