/*
 * Declares the one callback through which a page of the user's notifications, never null here,
 * reaches a screen.
 */
package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.model.NotificationResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** A screen shown a page of the user's notifications (androidx.room.a_2's last branch). */
interface NotificationView : MvpView {
    fun onNotificationResponse(response: NotificationResponse)
}
