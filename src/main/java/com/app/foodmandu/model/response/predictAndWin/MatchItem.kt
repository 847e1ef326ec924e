package com.app.foodmandu.model.response.predictAndWin

import com.google.gson.annotations.SerializedName

/** One of today's matches that can be predicted, with its two teams. */
data class MatchItem(
    @SerializedName("MatchId") val matchId: Int = 0,
    @SerializedName("MatchTime") val matchTime: String? = null,
    @SerializedName("Team1Id") val team1Id: Int = 0,
    @SerializedName("Team1Name") val team1Name: String? = null,
    @SerializedName("Team2Id") val team2Id: Int = 0,
    @SerializedName("Team2Name") val team2Name: String? = null
)
