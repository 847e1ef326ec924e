package app.rx

import app.callbacks4.ActionDispatcher
import app.cart.rx.SwitchCallback
import app.presenter.actions.CheckoutViewCallback
import app.presenter.actions.ActionMapper
import app.rx.UpdateProfileCallback
import apirequests.CartRequestRouter
import com.app.foodmandu.mvpArch.feature.orderHistory.ResultMapper
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to an Rx Consumer or Function; the type picks the wrapped function's class.
class ConsumerFunctionAdapter(
    val function: Function1<*, *>,
    val type: Int
) : Function<Any, Any>, Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(result: Any) {
        // Types not listed here fall through to CheckoutViewCallback. A function whose class does not
        // match its type fails with ClassCastException on the first call, not at construction.
        when (type) {
            1, 2 -> (function as UpdateProfileCallback).invoke(result)
            6, 9, 13, 16, 19, 22, 26 -> (function as UpdateProfileCallback).invoke(result)
            15 -> (function as ResultMapper).invoke(result)
            else -> (function as CheckoutViewCallback).invoke(result)
        }
    }

    @Throws(Exception::class)
    override fun apply(t: Any): Any {
        // Every branch must yield a SingleSource, so a function returning anything else throws
        // here.
        return when (type) {
            0 -> (function as ActionDispatcher).invoke(t) as SingleSource<*>
            4, 7, 10, 17, 20, 24 -> ((function as ActionMapper).invoke(t) as SingleSource<*>)
            14 -> ((function as CartRequestRouter).invoke(t) as SingleSource<*>)
            else -> (function as SwitchCallback).invoke(t) as SingleSource<*>
        }
    }
}
