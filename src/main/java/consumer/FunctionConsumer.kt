/*
 * An RxJava Consumer that passes every value straight to the callback and drops what the callback
 * returns.
 */
package consumer

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value (a response or an error) to the app's callback. */
class FunctionConsumer(private val callback: Function1<Any?, Any?>, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        callback(value)
    }
}
