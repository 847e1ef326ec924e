package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** The edited profile as the API takes it. */
data class UpdateProfile(
    @SerializedName("FullName") val fullName: String,
    @SerializedName("PhoneNumber") val phoneNumber: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String
)
