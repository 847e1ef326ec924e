/*
 * Runs the history's bookmark and page actions only while a view is attached, so results meant for
 * a detached screen are dropped. It also offers the session token as a Single built by
 * createSingle.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.feature.shared.base.BasePresenter
import io.reactivex.Single

/** The order history's presenter: its requests start from the session's authorization. */
class OrderHistoryPresenter : BasePresenter<OrderHistoryView>() {
    @JvmField
    val interactor = OrderHistoryInteractor()

    /** The session's "bearer token", read when subscribed. */
    fun getToken(): Single<String> = createSingle()

    /** Runs the bookmark request (OrderHistoryAction 0) while the list is attached. */
    fun ifViewAttached(action: OrderHistoryAction<OrderHistoryView>) = ifViewAttached { action.run(it) }

    /** Loads a page of orders (ActionTask 0) while the list is attached. */
    fun load(task: ActionTask) = ifViewAttached { task.run(it) }
}
