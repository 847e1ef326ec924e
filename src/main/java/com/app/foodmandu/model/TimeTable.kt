package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** A day of a vendor's opening hours. */
data class TimeTable(
    @SerializedName("Day") val day: String? = null,
    @SerializedName("IsVendorClosed") val isVendorClosed: Boolean = false,
    @SerializedName("OpeningTime") val openingTime: String? = null,
    @SerializedName("ClosingTime") val closingTime: String? = null,
    @SerializedName("IsToday") val isToday: Boolean = false
)
