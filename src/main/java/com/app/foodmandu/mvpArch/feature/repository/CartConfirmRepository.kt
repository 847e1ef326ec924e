/*
 * Wraps the confirm-order call: the arguments go to api unchanged, the call is turned into a
 * Single, and BaseRepository.request returns it as a Single of cart totals.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single

/** Confirms a cart line's quantity and prices carts; places orders, lists the active vouchers and reaches the payment gateways. */
class CartConfirmRepository : BaseRepository() {
    /**
     * promoCode and addressId may be null and are passed through as they are.
     */
    fun confirmOrder(token: String, quantity: Float, productId: String, note: String, vendorId: String, deliveryType: Int,
                     promoCode: String?, addressId: String?): Single<GetCartTotalsResponse> =
        request(api?.confirmOrder(token, quantity, productId, note, vendorId, deliveryType, promoCode, addressId)?.toSingle())
}
