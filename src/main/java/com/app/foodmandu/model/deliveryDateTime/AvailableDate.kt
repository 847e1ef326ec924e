package com.app.foodmandu.model.deliveryDateTime

import com.google.gson.annotations.SerializedName

/** A delivery date offered at checkout; an unavailable one carries the message why. */
data class AvailableDate(
    @SerializedName("Date") val date: String? = null,
    @SerializedName("Available") val available: Boolean? = null,
    @SerializedName("UnavailableMsg") val unavailableMsg: String? = null
)
