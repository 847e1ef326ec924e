package com.app.foodmandu.model.response

import com.google.gson.annotations.SerializedName

/**
 * The plain answer of a request that returns only a message; requests that store something also
 * tell its outcome (msgType "SUCCESS" or "ERROR", msgText) and the stored row's id.
 */
data class GeneralSuccessResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("msgType") val msgType: String? = null,
    @SerializedName("msgText") val msgText: String? = null,
    @SerializedName("returnId") val returnId: Int? = null
)
