/*
 * Both outcomes end in one onResult call, with true on success and false on failure.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.predictAndWin.TeamSelectedCallback
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.google.gson.Gson

/** The answer of a submitted prediction, handed to [callback] as its message and whether it was recorded. */
class InsertPredectionResponseHandler(
    private val callback: TeamSelectedCallback,
    private val service: MatchPredictionHttpService
) : AsyncHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, responseBody: String) {
        val message = Gson().fromJson(responseBody, GeneralSuccessResponse::class.java)?.message
        // A body without a message falls back to the prediction_recorded string.
        callback.onResult(message ?: service.context.getString(R.string.prediction_recorded), true)
    }

    override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
        // The message is chosen in order: the error's localized message, then the one built from
        // status and body, then an empty string, so the callback never gets null.
        callback.onResult(error?.localizedMessage ?: BaseRepository.buildError(statusCode, responseBody).message ?: "", false)
    }
}
