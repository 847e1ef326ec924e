/*
 * Builds a CheckoutOrderRequest from the constructor values and the presenter's cart, address, tip
 * and order type, then passes the token to SwitchCallback kind 16 and returns its result.
 */
package app.presenter.actions

import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import app.cart.rx.SwitchCallback

/** Given the session's token, the request that places the presenter's cart as an order. */
class CheckoutRequest(
    private val presenter: CartCheckoutPresenter,
    private val amount: Float,
    private val couponCode: String?,
    private val note: String?,
    private val quantity: Int,
    private val paymentMethod: String?,
    private val deliveryTime: String?
) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? {
        // A shipping address id that is null or not an integer becomes null; the order type goes
        // as the string PICKUP or DELIVERY.
        val order = CheckoutOrderRequest(
            presenter.cartId, amount, couponCode, note, quantity, paymentMethod, deliveryTime,
            presenter.userDetail.shippingAddressID?.toIntOrNull(), presenter.tipAmount,
            if (presenter.orderType == OrderType.PICKUP) "PICKUP" else "DELIVERY"
        )
        return SwitchCallback(presenter, order, 16).invoke(token)
    }
}
