package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.checkout.CheckoutConfig
import com.google.gson.Gson
import io.reactivex.SingleEmitter

/** Ends the checkout-configuration request's Single with the configuration or the server's error. */
class `CheckOutRepository$checkoutConfiguration$1$1`(private val emitter: SingleEmitter<Any>) : AsyncHttpResponseHandler() {
    override fun onSuccess(body: String) {
        emitter.onSuccess(Gson().fromJson(body, CheckoutConfig::class.java))
    }

    override fun onFailure(statusCode: Int, errorBody: String?) {
        emitter.tryOnError(BaseRepository.buildError(statusCode, errorBody))
    }
}
