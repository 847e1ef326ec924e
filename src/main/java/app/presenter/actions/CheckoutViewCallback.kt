/*
 * Ends the checkout progress, then shows one request's result by mode, casting the value to what
 * that view method expects.
 */
package app.presenter.actions

import com.app.foodmandu.model.checkout.CheckoutConfig
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/**
 * Hands a checkout request's result to the screen; [mode] says which request it answers:
 * 2 the active vouchers, 9 the checkout configuration, 12 the cart totals, 16 the validated
 * checkout, 19 the cart totals after an address change, 22 and 24 a cart or favourite change.
 * Every other mode reports its request's error.
 */
class CheckoutViewCallback(private val view: CartCheckoutView, private val mode: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        // In the error branch a null value shows a null message rather than throwing, because the
        // cast is nullable.
        when (mode) {
            // Unchecked cast: any List passes here, and wrong element types fail only where the
            // vouchers are read.
            2 -> view.showVouchers(value as List<VoucherListResponse>)
            9 -> view.showCheckoutConfig(value as CheckoutConfig)
            12, 19 -> view.showCartTotals(value as GetCartTotalsResponse)
            16 -> view.onCheckoutValidated(value as GeneralSuccessResponse)
            // Modes 22 and 24 ignore the value and only signal the change.
            22, 24 -> view.onCartChanged()
            else -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
        return Unit
    }
}
