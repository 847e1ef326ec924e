/*
 * Gives the notification screens two entry points: getNotifications forwards a token to
 * AppInfoRepository, and fetchNotifications wraps a paged NotificationRepository call in a Single.
 */
package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.mvpArch.feature.repository.NotificationRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate
import app.repository.CartCheckoutAction

class NotificationInteractor {

    val repository = NotificationRepository()

    val appInfoRepository = AppInfoRepository()

    /** The app info, synced from the notification tabs. */
    fun getNotifications(token: String, disposables: CompositeDisposable?) = appInfoRepository.getAppInfo(token, disposables)

    /**
     * SingleCreate runs its source once per subscriber, so no request starts until the Single is
     * subscribed; the arguments, nulls included, are passed through unchanged.
     */
    fun fetchNotifications(
        submit: String?,
        offset: Int?,
        limit: Int?,
        dismiss: String?,
        disposables: CompositeDisposable,
    ) = SingleCreate(
        CartCheckoutAction(repository, submit, offset, limit, dismiss, disposables, 3)
    )
}
