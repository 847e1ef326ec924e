/*
 * Gives the notifications screen a presenter that only holds a NotificationInteractor.
 */
package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The notifications screen's requests. */
class NotificationPresenter : BasePresenter<MvpView>() {
    val interactor = NotificationInteractor()
}
