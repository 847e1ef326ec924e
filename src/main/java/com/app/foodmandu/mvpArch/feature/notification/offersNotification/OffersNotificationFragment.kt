/*
 * Binds the shared tab base to the Offers presenter. The base's constructor gets this tab's
 * category label and its click and page kinds, and every action the base runs goes through
 * presenter.onView.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import apirequests.PresenterTask
import com.app.foodmandu.mvpArch.feature.notification.NotificationTabFragment
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

/** The "Offers" notifications tab. */
class OffersNotificationFragment :
    NotificationTabFragment<OffersNotificationView, OffersNotificationPresenter>("Offer", 13, 4), OffersNotificationView {
    override fun createPresenter() = OffersNotificationPresenter()

    override fun run(action: ViewAction<OffersNotificationView>) = presenter.onView(action)

    override fun appInfoAction() = PresenterTask<OffersNotificationView>(presenter, requireContext(), 25)
}
