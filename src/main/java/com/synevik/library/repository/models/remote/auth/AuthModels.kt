/*
 * Gson bodies for device sign-in, token refresh and customer sign-in, plus the customer and the
 * data envelope. The SerializedName keys are the wire names, so renaming a property leaves the
 * JSON unchanged.
 */
package com.synevik.library.repository.models.remote.auth

import com.google.gson.annotations.SerializedName

/** Signs this device in to the organization's application. */
data class NDeviceAuthRequest(
    @SerializedName("organization") val organization: String,
    @SerializedName("app_id") val appId: Int,
    @SerializedName("secret") val secret: String,
    @SerializedName("device_uuid") val deviceUuid: String
)

/**
 * Body of auth/refresh, carrying the stored refresh token.
 */
data class NRefreshRequest(@SerializedName("refresh_token") val refreshToken: String)

/**
 * Both auth/device and auth/refresh answer with this, and the authenticator saves it whole.
 */
data class NAuthResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("device_id") val deviceId: Int,
    @SerializedName("customer_id") val customerId: Int
)

/** Signs the app's user in as the customer this device speaks for. */
data class NSignInRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("name") val name: String?
)

/**
 * The customer that sign-in and data updates answer with; a null name becomes empty in the user
 * model.
 */
data class NCustomer(
    @SerializedName("id") val id: Int,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("name") val name: String?
)

/** The server's answers wrap their payload in "data". */
data class NData<T>(@SerializedName("data") val data: T)
