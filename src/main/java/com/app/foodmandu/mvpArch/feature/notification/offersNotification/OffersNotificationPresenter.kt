/*
 * Holds the Offers tab's interactor and its once-only update flag. It runs actions on the view
 * only while one is attached, so an action that arrives after detach is dropped.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/** The notifications tab's requests: its pages, and the app info synced from the tab. */
class OffersNotificationPresenter : BasePresenter<OffersNotificationView>() {
    val interactor = NotificationInteractor()

    /** The update prompt shows once per tab. */
    var isUpdateChecked = false

    /** Runs the tab's request against the attached view. */
    fun onView(action: MvpBasePresenter.ViewAction<in OffersNotificationView>) = ifViewAttached { action.run(it) }
}
