/*
 * Builds a cart-totals Single from the checkout presenter's state; SingleCreate defers
 * CartTotalsSource's work until subscription.
 */
package app.presenter.actions

import app.cart.rx.CartTotalsSource
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Given the session's token, prices the presenter's cart for the chosen address, payment and
 * delivery type: mode 1 with the chosen promo code, mode 2 with the promo code cleared.
 */
class CartRequest(private val presenter: CartCheckoutPresenter, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? {
        val detail = presenter.userDetail
        // Mode 2 clears the coupon on the shared userDetail itself, so later requests built from
        // it also go without a promo code.
        if (mode == 2) detail.coupon = null
        // Delivery type is 2 for pickup orders and 1 for anything else; the coordinates travel as
        // strings.
        return SingleCreate<Any>(
            CartTotalsSource(
                presenter.cartConfirmInteractor.cartConfirmRepository, presenter.cartId, presenter.subTotal, detail.coupon,
                detail.shippingAddressID, detail.payment, if (presenter.orderType == OrderType.PICKUP) 2 else 1,
                detail.latitude.toString(), detail.longitude.toString(), presenter.compositeDisposable
            )
        )
    }
}
