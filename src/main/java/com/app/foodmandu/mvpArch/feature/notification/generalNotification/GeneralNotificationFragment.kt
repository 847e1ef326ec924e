/*
 * Binds the shared tab base to the General presenter. The base's constructor gets this tab's
 * category label and its click and page kinds, and every action the base runs goes through
 * presenter.onView.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import apirequests.PresenterTask
import com.app.foodmandu.mvpArch.feature.notification.NotificationTabFragment
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

/** The "General" notifications tab. */
class GeneralNotificationFragment :
    NotificationTabFragment<GeneralNotificationView, GeneralNotificationPresenter>("General", 7, 3), GeneralNotificationView {
    override fun createPresenter() = GeneralNotificationPresenter()

    override fun run(action: ViewAction<GeneralNotificationView>) = presenter.onView(action)

    override fun appInfoAction() = PresenterTask<GeneralNotificationView>(presenter, requireContext(), 25)
}
