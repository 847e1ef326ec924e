/*
 * Adapts the string callback of a checkout-configuration request to a Single, parsing the body
 * with Gson.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.checkout.CheckoutConfig
import com.app.foodmandu.network.RestResponseListener
import com.google.gson.Gson
import io.reactivex.SingleEmitter

/** Ends the checkout-configuration request's Single with the configuration or the server's error. */
class CheckoutConfigResponseListener(private val emitter: SingleEmitter<Any>) : RestResponseListener {
    override fun onSuccess(response: String) {
        // An empty body parses to null, and RxJava 2 turns onSuccess(null) into a
        // NullPointerException error on the Single.
        emitter.onSuccess(Gson().fromJson(response, CheckoutConfig::class.java))
    }

    override fun onFailure(message: String?) {
        // A null message still ends the Single with an error, only one without a message.
        emitter.tryOnError(Throwable(message))
    }
}
