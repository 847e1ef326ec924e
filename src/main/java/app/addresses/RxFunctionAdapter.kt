package app.addresses

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Hands a Single's value (or error) to the app's callback, as a consumer or as a flatMap mapper. */
class RxFunctionAdapter(private val callback: Function1<Any?, Any?>, private val kind: Int) : Consumer<Any?>, Function<Any, SingleSource<Any>> {
    override fun accept(value: Any?) {
        callback(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> = callback(value) as SingleSource<Any>
}
