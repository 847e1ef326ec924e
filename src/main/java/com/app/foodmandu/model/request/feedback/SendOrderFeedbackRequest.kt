package com.app.foodmandu.model.request.feedback

import com.google.gson.annotations.SerializedName

/** The user's rating of a delivered order, with a comment and the questionnaire's answers. */
data class SendOrderFeedbackRequest(
    @SerializedName("OrderId") val orderId: String?,
    @SerializedName("Rating") val rating: Int,
    @SerializedName("Comment") val comment: String?,
    @SerializedName("Answers") val answers: Map<String, String>?
)
