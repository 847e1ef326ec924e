package com.app.foodmandu.model.request

import com.google.gson.annotations.SerializedName

/** A user action the app reports (what was done and on what). */
data class LogAction(
    @SerializedName("Action") val action: String? = null,
    @SerializedName("Value") val value: String? = null
)
