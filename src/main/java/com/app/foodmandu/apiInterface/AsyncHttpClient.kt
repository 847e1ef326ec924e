/*
 * Sends the legacy client's requests through the Retrofit API's generic post and get, with an
 * Authorization header made of token type and access token, and hands each answer to a
 * ResponseHandlerCallback for the handler.
 */
package com.app.foodmandu.apiInterface

import android.os.Handler
import android.os.Looper
import com.app.foodmandu.util.Util
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The legacy client's requests: full URLs, the session's token, the answer handed to a response handler. */
class AsyncHttpClient {
    @JvmField
    val apiInterface: FoodmanduApiInterface = ApiClient.api

    /** Posts the values as JSON when [contentType] is "application/json", else as a form. */
    fun post(url: String, params: RequestParams, contentType: String, handler: AsyncHttpResponseHandler) {
        // Any other content type, form encoding included, sends a form body; only an exact match
        // selects JSON.
        val body = if (contentType == "application/json") params.toJson().toRequestBody(contentType.toMediaType())
        else FormBody.Builder().apply { params.toMap().forEach { (key, value) -> add(key, value) } }.build()
        apiInterface.post(authorization(), url, body).enqueue(ResponseHandlerCallback(handler, this))
    }

    /** Gets the URL with the values as its query. */
    fun get(handler: AsyncHttpResponseHandler, params: RequestParams, url: String) {
        apiInterface.get(authorization(), url, params.toMap()).enqueue(ResponseHandlerCallback(handler, this))
    }

    /**
     * The token is read anew on each call, so a token refreshed since the last request is the one
     * used.
     */
    private fun authorization() = "${Util.getTokenType()} ${Util.getAccessToken()}"

    /** Where the handlers are told the answers. */
    @JvmField
    val mainThread = Handler(Looper.getMainLooper())
}
