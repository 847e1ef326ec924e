package com.app.foodmandu.feature.http

import android.content.Context
import com.app.foodmandu.model.response.predictAndWin.MatchItem

/** Predict & Win's requests of the legacy client: today's matches for [listener]; [context] shows their progress. */
class MatchPredictionHttpService(@JvmField val context: Context, @JvmField val listener: MatchListListener) {
    /** Told today's matches, or why they could not be had. */
    interface MatchListListener {
        fun onMatchListReceived(matches: List<MatchItem>)
        fun onMatchListFailed(message: String?)
    }
}
