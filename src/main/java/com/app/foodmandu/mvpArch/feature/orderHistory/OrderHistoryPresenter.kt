package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.feature.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

/** The order history's presenter: its requests start from the session's authorization. */
class OrderHistoryPresenter : BasePresenter<OrderHistoryView>() {
    @JvmField
    val interactor = OrderHistoryInteractor()

    /** The session's "bearer token", read when subscribed. */
    fun getToken(): Single<String> = createSingle()

    fun createSingle(): SingleCreate<String> = SingleCreate { it.onSuccess(interactor.repository.authorization()) }
}
