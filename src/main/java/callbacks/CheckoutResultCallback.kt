/*
 * Hides loading and reports a checkout result through showStatus with status 200 or 400, passing
 * resultCode through unchanged.
 */
package callbacks

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/** The answer of the checkout's request numbered [resultCode]: kind 0 its success (code 200), else its error (code 400). */
class CheckoutResultCallback(private val view: CartCheckoutView, private val resultCode: Int, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        view.hideLoading()
        // On success the message comes from a GeneralSuccessResponse, or else from the value's
        // text; a null error gives a null message.
        if (kind == 0) view.showStatus(200, (value as? GeneralSuccessResponse)?.message ?: value?.toString(), resultCode)
        else view.showStatus(400, (value as Throwable?)?.message, resultCode)
    }
}
