/*
 * Declares the callbacks that the Offers tab's presenter drives: page results and errors. Its
 * default methods send notification errors to showError and do nothing when app info is saved.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.model.NotificationResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The "Offers" notifications tab: its pages of notifications and its errors. */
interface OffersNotificationView : MvpView {
    fun onNotificationsLoaded(response: NotificationResponse?, refresh: Boolean)
    fun showError(status: Int, message: String?)
    fun showErrorMessage(message: String?)

    /** A page failed to load: the tab goes back to [position] (the last page it has) and shows the error. */
    fun showNotificationError(position: Int, message: String?) = showError(position, message)

    /** The app info synced from the tab is stored; the tab itself shows none of it. */
    fun onAppInfoSaved() {}
}
