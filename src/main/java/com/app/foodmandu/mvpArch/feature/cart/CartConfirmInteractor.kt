/*
 * Passes an order confirmation for one product line, with its quantity, note, vendor, delivery
 * type and optional promo code and address, to the repository this interactor creates, and returns
 * whatever that repository's confirmOrder returns.
 */
package com.app.foodmandu.mvpArch.feature.cart

import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository
import io.reactivex.disposables.CompositeDisposable

class CartConfirmInteractor {
    /**
     * Created once per interactor; the checkout's payOnline hands this same repository to the
     * gateway request.
     */
    val cartConfirmRepository = CartConfirmRepository()

    fun confirmOrder(token: String, quantity: Float, productId: String, note: String, vendorId: String, deliveryType: Int,
                     promoCode: String?, addressId: String?, disposables: CompositeDisposable?) =
        cartConfirmRepository.confirmOrder(token, quantity, productId, note, vendorId, deliveryType, promoCode, addressId)
}
