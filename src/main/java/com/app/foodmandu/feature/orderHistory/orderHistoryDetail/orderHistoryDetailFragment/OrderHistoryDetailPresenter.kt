package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single

/** The order detail's presenter. */
class OrderHistoryDetailPresenter : BasePresenter<OrderHistoryDetailView>() {
    @JvmField
    val interactor = OrderHistoryDetailInteractor()

    /** The session's "bearer token", read when subscribed. */
    fun getToken(): Single<String> = Single.fromCallable { interactor.orderRepository.authorization() }

    /** Runs the action on the view while one is attached. */
    fun runAction(action: MvpBasePresenter.ViewAction<OrderHistoryDetailView>) = ifViewAttached(action)
}
