package com.app.foodmandu.model.login

import com.google.gson.annotations.SerializedName

/** The OAuth token answer of login and guest login. */
data class LoginResponseDto(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null
)
