package com.app.foodmandu.model.response.customerFeedback

import com.google.gson.annotations.SerializedName

/** The customer's feedback to the company, with or without their name, with any pictures. */
data class CustomerFeedBack(
    @SerializedName("Message") val message: String,
    @SerializedName("HideName") val hideName: Boolean,
    /** The attached pictures, each Base64-encoded in the request's JSON. */
    @SerializedName("Images") val images: List<String>
)
