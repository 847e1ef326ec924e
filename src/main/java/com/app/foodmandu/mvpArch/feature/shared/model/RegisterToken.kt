package com.app.foodmandu.mvpArch.feature.shared.model

import com.google.gson.annotations.SerializedName

/** The push token of this device, registered with the server. */
data class RegisterToken(
    @SerializedName("Token") val token: String?,
    @SerializedName("Platform") val platform: String
)
