package actions

import android.content.Context
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/** A failed checkout request: the screen stops loading and shows why (or the general message). */
class CheckoutErrorHandler(private val view: CartCheckoutView, private val context: Context?, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(error: Any?) {
        view.hideLoading()
        view.showErrorMessage((error as Throwable?)?.message ?: context?.getString(R.string.something_went_wrong))
    }
}
