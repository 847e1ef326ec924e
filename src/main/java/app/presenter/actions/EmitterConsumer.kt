/*
 * Hides progress and hands the view the text the request was made with, together with the cast
 * result; any mode other than 0 and 1 is treated as an added voucher.
 */
package app.presenter.actions

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.checkout.CheckoutOrderResponse
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/**
 * A checkout result that carries the text the request was made with: 0 the placed order (with its
 * note), 1 the totals with the applied voucher (its code), 2 the added voucher (its code).
 */
class EmitterConsumer(private val view: CartCheckoutView, private val text: String?, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        // A value of the wrong type for the mode throws ClassCastException after the progress is
        // already hidden.
        when (mode) {
            0 -> view.onOrderPlaced(text, value as CheckoutOrderResponse)
            1 -> view.onVoucherApplied(text, value as GetCartTotalsResponse)
            else -> view.onVoucherAdded(text, value as GeneralSuccessResponse)
        }
        return Unit
    }
}
