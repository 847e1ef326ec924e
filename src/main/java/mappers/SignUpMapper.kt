/*
 * Adapts one Kotlin function to two RxJava roles. As a Consumer it calls the function and drops
 * its result. As a flatMap Function it returns that result as the next source.
 */
package mappers

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Hands each value to the wrapped function, as an Rx consumer or as a flatMap mapper; [index] names the call site. */
class SignUpMapper(private val function: (Any?) -> Any?, private val index: Int) : Consumer<Any?>, Function<Any, SingleSource<*>> {
    override fun accept(value: Any?) {
        function(value)
    }

    /**
     * The cast throws ClassCastException unless the function returns a SingleSource, and RxJava
     * then turns that into an error in the stream.
     */
    override fun apply(value: Any): SingleSource<*> = function(value) as SingleSource<*>
}
