/*
 * Declares what the order history presenter calls back: loading start and end, a page tagged with
 * its offset and status, bookmark results and errors. OrderHistoryFragmentNew implements it.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.OrderHistoryResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The order history screen. */
interface OrderHistoryView : MvpView {
    fun showLoading()
    fun hideProgress()
    /** A page of orders came back: the one starting at [offset] of the [status] list. */
    fun showOrderHistory(response: OrderHistoryResponse, offset: Int?, status: OrderStatus?)
    fun onFavouriteUpdated(response: GeneralSuccessResponse)
    fun onFavouriteUpdateFailed(message: String?)
    fun showErrorMessage(message: String?)
}
