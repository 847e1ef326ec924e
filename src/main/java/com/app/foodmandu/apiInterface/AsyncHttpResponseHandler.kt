package com.app.foodmandu.apiInterface

/** Told, on the main thread, how a legacy REST request ended: its body, or its status and error body. */
abstract class AsyncHttpResponseHandler {
    abstract fun onSuccess(body: String)

    abstract fun onFailure(statusCode: Int, errorBody: String?)
}
