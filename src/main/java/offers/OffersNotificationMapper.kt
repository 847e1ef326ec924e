/*
 * Lets a plain Kotlin function act as an RxJava Consumer: accept passes each value to the handler
 * and drops whatever it returns.
 */
package offers

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value (a response or an error) to the request's handler. */
class OffersNotificationMapper(private val handler: Function1<Any?, Any?>, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        handler(value)
    }
}
