/*
 * Parses the match list answer and reports either the list or a failure message to the service's
 * listener.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.predictAndWin.MatchItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The answer of today's match list, handed to the service's listener. */
class `MatchPredictionHttpService$getMatchList$1`(private val service: MatchPredictionHttpService) : AsyncHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, responseBody: String) {
        // The TypeToken keeps the List<MatchItem> element type for Gson; a body that parses to
        // null yields an empty list.
        val matches: List<MatchItem>? = Gson().fromJson(responseBody, object : TypeToken<List<MatchItem>>() {}.type)
        service.listener.onMatchListReceived(matches ?: emptyList())
    }

    override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
        // Unlike the prediction handler, this message may be null.
        service.listener.onMatchListFailed(error?.localizedMessage ?: BaseRepository.buildError(statusCode, responseBody).message)
    }
}
