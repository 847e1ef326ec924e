/*
 * Wraps a checkout callback so RxJava can use it as a flatMap mapper or as a consumer.
 */
package app.presenter.actions

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Lets a checkout callback serve as an Rx mapper (its result is the next Single) or as a consumer. */
class CheckoutFlatMapFunction(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any, SingleSource<Any>>, Consumer<Any> {
    /**
     * Unchecked: at run time only the SingleSource type is checked, not its element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> = function(value) as SingleSource<Any>

    override fun accept(value: Any) {
        function(value)
    }
}
