/*
 * Asks for today's Predict & Win matches through the main looper. getMatchList posts message 2 to
 * a Handler whose callback is an OrderHistoryMessageHandler. That handler is built from this
 * service's callback object and the MATCH_LIST code. The listener is how the caller hears about
 * matches or a failure.
 */
package com.app.foodmandu.feature.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.app.foodmandu.model.response.predictAndWin.MatchItem
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler

/** Predict & Win's requests of the legacy client: today's matches for [listener]; [context] shows their progress. */
class MatchPredictionHttpService(@JvmField val context: Context, @JvmField val listener: MatchListListener) {
    /** Told today's matches, or why they could not be had. */
    interface MatchListListener {
        fun onMatchListReceived(matches: List<MatchItem>)
        fun onMatchListFailed(message: String?)
    }

    /** Today's matches, asked for after the legacy client's delay (OrderHistoryMessageHandler's what 2). */
    fun getMatchList() {
        // Each call builds a new Handler on the main looper, so the message is handled on the main
        // thread; nothing is kept between calls.
        Handler(Looper.getMainLooper(), OrderHistoryMessageHandler(`MatchPredictionHttpService$getMatchList$1`(this), MATCH_LIST)).sendEmptyMessage(2)
    }

    companion object {
        /** OrderHistoryMessageHandler's request of today's matches (its default branch). */
        const val MATCH_LIST = 13
    }
}
