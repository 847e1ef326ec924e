/*
 * Receives the end of the gateway's checkout for a cart and reports it through the presenter as a
 * status, on the screen only while it is attached. Success shows the gateway's name with code 200.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.khalti.checkout.helper.OnCheckOutListener

/** How the gateway's checkout for the cart ended, told on the checkout screen. */
class KhaltiBuilderCallback(
    private val gateway: ThirdPartyGatewayResponse.Gateway?,
    private val presenter: CartCheckoutPresenter,
    private val cartId: Int?,
    private val text: String?,
    private val orderType: Any?,
    private val userDetail: Any?,
    private val context: Context?
) : OnCheckOutListener {
    override fun onSuccess(data: Map<String, Any>) =
        presenter.onView(MvpBasePresenter.ViewAction<CartCheckoutView> { it.showStatus(200, gateway?.name, cartId ?: 0) })

    /**
     * The message is the first value of the error map, or the action when the map is empty; a null
     * cart id is reported as 0. A failure shows as an error with a toast.
     */
    override fun onError(action: String, errorMap: Map<String, String>) =
        presenter.onView(MvpBasePresenter.ViewAction<CartCheckoutView> { it.showStatus(400, errorMap.values.firstOrNull() ?: action, cartId ?: 0) })
}
