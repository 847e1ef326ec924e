package com.app.foodmandu.model.deliveryDateTime

import com.google.gson.annotations.SerializedName

/** A delivery time slot of a date; an unavailable one carries the message why. */
data class TimeSlot(
    @SerializedName("Time") val time: String? = null,
    @SerializedName("Available") val available: Boolean? = null,
    @SerializedName("UnavailableMsg") val unavailableMsg: String? = null
)
