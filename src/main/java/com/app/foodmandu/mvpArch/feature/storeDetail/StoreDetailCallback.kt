/*
 * Routes a notifications response to the tab view the callback was built for. The result is cast
 * to NotificationResponse, which may be null. kind picks which view interface the stored MvpView
 * is cast to, and the refresh flag is passed through untouched.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * A page of a notifications tab for its view: kind 3 All, 4 General, 5 Offers, 6 Order; [refresh]
 * replaces the shown list instead of extending it.
 */
class StoreDetailCallback(private val kind: Int, private val view: MvpView, page: Int?, private val refresh: Boolean) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val response = result as NotificationResponse?
        when (kind) {
            // Every kind outside 3 to 5 goes to the Order view, and a view of the wrong type
            // throws ClassCastException.
            3 -> (view as AllNotificationView).onNotificationsLoaded(response, refresh)
            4 -> (view as GeneralNotificationView).onNotificationsLoaded(response, refresh)
            5 -> (view as OffersNotificationView).onNotificationsLoaded(response, refresh)
            else -> (view as OrderNotificationView).onNotificationsLoaded(response, refresh)
        }
        return Unit
    }
}
