package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** The sign-up form as the API takes it. */
data class Signup(
    @SerializedName("Email") val email: String?,
    @SerializedName("Password") val password: String?,
    @SerializedName("ConfirmPassword") val confirmPassword: String?,
    @SerializedName("PhoneNumber") val phoneNumber: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("Platform") val platform: String
)
