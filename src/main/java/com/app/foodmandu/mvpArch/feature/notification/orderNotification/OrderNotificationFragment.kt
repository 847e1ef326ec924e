/*
 * Binds the shared tab base to the Order presenter with this tab's label and its click and page
 * kinds. Actions go through presenter.onView, and app info runs through a
 * PresenterActionDispatcher rather than a PresenterTask.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.mvpArch.feature.notification.NotificationTabFragment
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

/** The "Order" notifications tab. */
class OrderNotificationFragment :
    NotificationTabFragment<OrderNotificationView, OrderNotificationPresenter>("Order", 16, 5), OrderNotificationView {
    override fun createPresenter() = OrderNotificationPresenter()

    override fun run(action: ViewAction<OrderNotificationView>) = presenter.onView(action)

    override fun appInfoAction() = PresenterActionDispatcher(presenter, requireContext(), 0)
}
