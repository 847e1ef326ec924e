/*
 * Adapts the string callback of a vendor list request to a Single of a Kotlin list.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.network.RestResponseListener
import com.google.gson.Gson
import io.reactivex.SingleEmitter

/** Ends a vendor list request: the page of vendors as the server ordered it, or the error. */
class VendorListResponseListener(private val emitter: SingleEmitter<Any>) : RestResponseListener {
    override fun onSuccess(response: String) {
        // Gson reads a JSON array; an empty body gives null, and toList then throws
        // NullPointerException out of onSuccess.
        emitter.onSuccess(Gson().fromJson(response, Array<HomeSubCategoryDTO>::class.java).toList())
    }

    override fun onFailure(message: String?) {
        // A null message still yields an error without a message.
        emitter.tryOnError(Throwable(message))
    }
}
