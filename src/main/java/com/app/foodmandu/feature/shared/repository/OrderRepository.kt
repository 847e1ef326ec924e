package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** One order of the user: its detail, cancelling it and placing it again. */
class OrderRepository : BaseRepository() {
    /** The order's detail (ApiRequestAction 6: the order number, then the session's authorization). */
    fun getOrderHistoryDetail(orderNo: String, disposables: CompositeDisposable?): Single<Any> =
        apiRequest(orderNo, authorization(), disposables, 6)
}
