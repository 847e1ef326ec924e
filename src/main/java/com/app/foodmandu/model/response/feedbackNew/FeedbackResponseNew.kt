/*
 * Reuses the send request's shape for the stored feedback, so feedback that was posted reads back
 * with the same fields.
 */
package com.app.foodmandu.model.response.feedbackNew

import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.google.gson.annotations.SerializedName

/** The feedback already given on an order, if any. */
class FeedbackResponseNew {
    @SerializedName("OrderId") var orderId: String? = null
    @SerializedName("Feedback") var feedback: SendOrderFeedbackRequest? = null
}
