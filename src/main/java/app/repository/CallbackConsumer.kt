/*
 * Lets a Kotlin function serve as an RxJava Consumer, discarding whatever the function returns.
 */
package app.repository

import io.reactivex.functions.Consumer

/** Hands each value to the wrapped handler; [index] names the pairing its request uses. */
class CallbackConsumer(val handler: Function1<Any?, Any?>, val index: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        handler.invoke(value)
    }
}
