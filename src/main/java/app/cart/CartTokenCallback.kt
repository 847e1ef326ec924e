/*
 * Builds a function object that takes a token string and submits an order confirmation for one
 * product and vendor through the cart presenter's interactor, returning the interactor's result
 * unchanged.
 */
package app.cart

import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter

class CartTokenCallback(
    private val presenter:CartFragmentPresenter,
    private val quantity:Float,
    private val productId: String,
    private val vendorId: String
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // The argument must be a String, so null or another type throws at the cast. The other
        // arguments are fixed, and the presenter's disposable container is reused.
        return presenter.cartConfirmInteractor.confirmOrder(
            it as String,
            quantity,
            productId,"",
            vendorId,
            0,
            null,
            null,
            presenter.compositeDisposable
        )
    }

}
