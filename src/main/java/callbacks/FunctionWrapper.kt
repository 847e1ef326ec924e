/*
 * Adapts an app callback to RxJava: apply casts its result to the next SingleSource, and accept
 * calls it and drops the result.
 */
package callbacks

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Hands an Rx value to the app's callback: as a flatMap step (the callback gives the next Single) or as a consumer. */
class FunctionWrapper(private val callback: Function1<Any?, Any?>, private val kind: Int) : Function<Any, SingleSource<Any?>>, Consumer<Any> {
    /**
     * The cast is unchecked; only SingleSource itself is verified at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = callback(value) as SingleSource<Any?>

    override fun accept(value: Any) {
        callback(value)
    }
}
