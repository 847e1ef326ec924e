package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The order detail screen. */
interface OrderHistoryDetailView : MvpView {
    fun showOrderDetail(order: OrderHistoryDetailResponse)
    fun hideLoading()
    fun showCartNotFound()
    fun showErrorMessage(message: String?)
}
