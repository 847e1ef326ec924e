/*
 * Turns the callback answer to a tip cancellation into a single signal on the emitter: a message
 * string on success, an error otherwise.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.google.gson.Gson
import io.reactivex.SingleEmitter

/** Ends the tip-cancel request's Single with the server's message, or the error it tells. */
class CancelTipResponseHandler(private val emitter: SingleEmitter<Any>) : AsyncHttpResponseHandler() {
    /**
     * An empty body parses to null, and a body without a message yields null too; in both cases
     * the raw body is emitted instead.
     */
    override fun onSuccess(statusCode: Int, responseBody: String) =
        emitter.onSuccess(Gson().fromJson(responseBody, GeneralSuccessResponse::class.java)?.message ?: responseBody)

    override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
        // The transport's own error wins; only without one is an error built from status and body.
        emitter.tryOnError(error ?: BaseRepository.buildError(statusCode, responseBody))
    }
}
