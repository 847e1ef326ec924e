package com.app.foodmandu.model.response.customerFeedback

import com.google.gson.annotations.SerializedName

/** The customer's feedback to the company, with or without their name. */
data class CustomerFeedBack(
    @SerializedName("Message") val message: String,
    @SerializedName("HideName") val hideName: Boolean
)
