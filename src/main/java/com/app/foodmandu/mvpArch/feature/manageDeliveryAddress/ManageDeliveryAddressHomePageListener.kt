package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutHomePageCallback

/** The address list's listener for the home page reload after the delivery address changed. */
class ManageDeliveryAddressHomePageListener(private val fragment: ManageDeliveryAddressFragment) : CartCheckoutHomePageCallback {
    /**
     * The rows are not used; the layout result only ends the progress.
     */
    override fun onHomePageLayout(rows: List<DisplayPair>) = fragment.hideLoading()

    fun onError(message: String?) {
        fragment.hideLoading()
        fragment.showErrorMessage(message)
    }
}
