package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** The order to cancel and why. */
data class CancelOrderRequest(
    @SerializedName("OrderNo") val orderNo: String?,
    @SerializedName("Reason") val reason: String?
)
