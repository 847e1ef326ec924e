package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

/** The address list's listener for the home page reload after the delivery address changed. */
class `ManageDeliveryAddressFragment$getHomePageData$1`(private val fragment: ManageDeliveryAddressFragment) {
    fun onError(message: String?) {
        fragment.hideLoading()
        fragment.showErrorMessage(message)
    }
}
