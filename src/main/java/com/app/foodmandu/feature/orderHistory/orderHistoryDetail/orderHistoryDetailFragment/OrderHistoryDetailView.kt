/*
 * Everything the order detail presenter and its helpers can show: the loaded order, feedback, the
 * outcome of a reorder (the vendor's cart or a not-found note) and messages.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The order detail screen. */
interface OrderHistoryDetailView : MvpView {
    fun showOrderDetail(order: OrderHistoryDetailResponse)
    fun hideLoading()
    /**
     * Shown when a reordered vendor's cart cannot be found.
     */
    fun showCartNotFound()

    /** The reordered vendor's local cart. */
    fun showCart(cart: ShoppingCart)
    fun showErrorMessage(message: String?)

    /** The feedback already given, or else the rating questionnaire from app info. */
    fun showFeedback(feedback: FeedbackResponseNew, questionnaire: RateFeedBack?)
}
