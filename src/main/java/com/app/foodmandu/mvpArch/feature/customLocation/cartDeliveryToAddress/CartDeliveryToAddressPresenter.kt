/*
 * Presenter for the delivery address form; it only holds the interactor, whose repository is a
 * plain @JvmField field.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.feature.shared.base.BasePresenter

/** Saves a delivery address with the session's token. */
class CartDeliveryToAddressPresenter : BasePresenter<CartDeliveryToAddressView>() {
    @JvmField
    val interactor = CartDeliveryToAddressInteractor()
}
