/*
 * Adapts a Kotlin one-argument function to an Rx Consumer, forwarding each value unchanged and
 * dropping the function's return value.
 */
package com.google.gson.internal

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value (a result or an error) to the app's callback. */
class ResultConsumer(private val callback: Function1<Any?, Any?>, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        callback(value)
    }
}
