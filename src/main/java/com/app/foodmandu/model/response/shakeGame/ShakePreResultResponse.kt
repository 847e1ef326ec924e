package com.app.foodmandu.model.response.shakeGame

import com.google.gson.annotations.SerializedName

/** The shake game running now, and what the user's shake will reveal (decided before the shake). */
data class ShakePreResultResponse(
    @SerializedName("GameId") val gameId: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("InfoMessage") val infoMessage: String? = null,
    @SerializedName("IsWinner") val isWinner: Boolean = false,
    @SerializedName("PrizeId") val prizeId: Int? = null,
    @SerializedName("ResultMessage") val resultMessage: String? = null
)
