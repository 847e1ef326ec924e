/*
 * Adapts the string callback of a vendor-detail request to a Single, parsing the body with Gson.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.network.RestResponseListener
import com.google.gson.Gson
import io.reactivex.SingleEmitter

/** Ends the vendor-detail request's Single with the vendor, or the server's error. */
class VendorDetailResponseListener(private val emitter: SingleEmitter<Any>) : RestResponseListener {
    override fun onSuccess(response: String) {
        // An empty body parses to null, which RxJava 2 turns into a NullPointerException error.
        emitter.onSuccess(Gson().fromJson(response, VendorDetailDto::class.java))
    }

    override fun onFailure(message: String?) {
        // A null message still ends the Single with an error, only one without a message.
        emitter.tryOnError(Throwable(message))
    }
}
