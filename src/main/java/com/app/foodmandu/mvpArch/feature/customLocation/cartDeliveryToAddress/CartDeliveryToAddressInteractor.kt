/*
 * Holds the address repository, exposed through @JvmField as a plain field for the address form's
 * presenter.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository

class CartDeliveryToAddressInteractor {
    @JvmField
    val repository = AddAddressRepository()
}
