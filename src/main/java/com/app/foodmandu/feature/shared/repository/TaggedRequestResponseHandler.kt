/*
 * Passes a tagged request's raw outcome to its Single, leaving parsing to the subscriber.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.SingleEmitter

/** Ends the tagged request's Single with the body the server answered, or the error it tells. */
class TaggedRequestResponseHandler(private val emitter: SingleEmitter<Any>) : AsyncHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, responseBody: String) = emitter.onSuccess(responseBody)

    override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
        // Prefers the transport's own error; without one, builds one from status and body, and
        // tryOnError drops it if the Single has already ended or been disposed.
        emitter.tryOnError(error ?: BaseRepository.buildError(statusCode, responseBody))
    }
}
