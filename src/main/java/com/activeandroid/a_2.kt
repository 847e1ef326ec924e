/*
 * Static helpers for Java callers: an ActiveAndroid select over a model's table, and ways to end a
 * Single's emitter with an error or with a response body.
 */
package com.activeandroid

import com.activeandroid.query.From
import com.activeandroid.query.Select
import io.reactivex.SingleEmitter
import retrofit2.Response

/** The app's shared helpers for queries and for ending a request's emitter. */
object a_2 {
    /** A select over all rows of the model's table. */
    @JvmStatic
    fun f(type: Class<out Model>): From = Select().from(type)

    /** Ends the request with an error carrying the message. */
    @JvmStatic
    fun s(message: String, emitter: SingleEmitter<*>) = emitter.onError(Throwable(message))

    /** Ends the request with the response's body. */
    @JvmStatic
    fun v(response: Response<*>, emitter: SingleEmitter<*>) {
        // body() is null for a non-2xx response or an empty body, and the assertion then throws
        // instead of emitting.
        @Suppress("UNCHECKED_CAST")
        (emitter as SingleEmitter<Any>).onSuccess(response.body()!!)
    }

    /** The list's element [fromEnd] places from its end (1: the last). */
    @JvmStatic
    fun i(fromEnd: Int, list: List<*>): Any? = list[list.size - fromEnd]
}
