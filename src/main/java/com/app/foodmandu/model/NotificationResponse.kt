package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** One page of the user's notifications, and how many there are in all. */
data class NotificationResponse(
    @SerializedName("notifications") val notifications: List<UserNotificationDTO>? = null,
    @SerializedName("total") val total: Int = 0
)
