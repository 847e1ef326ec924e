package com.app.foodmandu.model.response

import com.google.gson.annotations.SerializedName

/** The plain answer of a request that returns only a message. */
data class GeneralSuccessResponse(@SerializedName("message") val message: String? = null)
