/*
 * Gives the filter screen's presenter an interactor whose repository supplies the authorization
 * value. createRequest reads that value only when the Single is subscribed, not when it is built.
 * ifViewAttached hands the attached view to a DeliveryScheduleAdapter action, which then runs it.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.feature.shared.base.BasePresenter
import delivery.DeliveryScheduleAdapter
import io.reactivex.Single

/** The filter screen's presenter. */
class OrderHistoryFilterPresenter : BasePresenter<OrderHistoryFilterView>() {
    /**
     * Created with the presenter, so every request it builds reads through this one repository.
     */
    @JvmField
    val interactor = OrderHistoryFilterInteractor()

    /** Runs the filter request (DeliveryScheduleAdapter 3) while the screen is attached. */
    fun ifViewAttached(action: DeliveryScheduleAdapter) = ifViewAttached { action.run(it) }

    /** The session's "bearer token", read when subscribed: the filter request starts from it. */
    fun createRequest(): Single<String> = Single.fromCallable { interactor.repository.authorization() }
}
