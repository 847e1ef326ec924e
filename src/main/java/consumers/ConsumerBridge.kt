/*
 * One object can fill either RxJava role: accept feeds the value to the function, and apply does
 * the same, then casts the result to a SingleSource.
 */
package consumers

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands each value to the wrapped function, as an Rx consumer or as a flatMap mapper (whose
 * function returns the next Single); [index] names the pairing its call site uses.
 */
class ConsumerBridge(private val function: (Any?) -> Any?, private val index: Int) : Consumer<Any?>, Function<Any, SingleSource<*>> {
    override fun accept(value: Any?) {
        function(value)
    }

    /**
     * If the function returns anything other than a SingleSource, the cast throws
     * ClassCastException.
     */
    override fun apply(value: Any): SingleSource<*> = function(value) as SingleSource<*>
}
