package com.app.foodmandu.model.response.feedbackNew

import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.google.gson.annotations.SerializedName

/** An order's questionnaire and the feedback already given on it, if any. */
class FeedbackResponseNew {
    @SerializedName("OrderId") var orderId: String? = null
    @SerializedName("Questions") var questions: List<Question>? = null
    @SerializedName("Feedback") var feedback: SendOrderFeedbackRequest? = null

    class Question {
        @SerializedName("Question") var question: String? = null
        @SerializedName("Options") var options: String? = null
        @SerializedName("Type") var type: String? = null
    }
}
