/*
 * Serves the order detail screen. Most requests start from createSingle's Authorization header,
 * run through applySchedulers, are kept in compositeDisposable and reach the view only while it is
 * attached. Feedback happens in two stages: the order's feedback is fetched, and only when none
 * exists is the stored questionnaire loaded. Reorder reads the cart before and after placing the
 * order, so the screen knows whether to ask about items already there.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import apirequests.ApiRequestAction
import app.callbacks.ActionCallback
import app.callbacks3.TaskDispatcher
import app.repository.LocalHomeSubscriber
import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.RateFeedBack
import io.reactivex.internal.operators.single.SingleCreate
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository
import com.app.foodmandu.util.PendingAction
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single

/** The order detail's presenter. */
class OrderHistoryDetailPresenter : BasePresenter<OrderHistoryDetailView>() {
    /**
     * Its repository supplies getToken's header.
     */
    @JvmField
    val interactor = OrderHistoryDetailInteractor()

    /** The session's "bearer token", read when subscribed. */
    fun getToken(): Single<String> = Single.fromCallable { interactor.orderRepository.authorization() }

    /** Runs the action on the view while one is attached. */
    @Suppress("UNCHECKED_CAST")
    fun runAction(action: MvpBasePresenter.ViewAction<*>) = ifViewAttached(action as MvpBasePresenter.ViewAction<OrderHistoryDetailView>)

    /** Loads the order into the attached screen (PendingAction 3). */
    fun loadOrderDetail(orderId: String?) = ifViewAttached { PendingAction(this, orderId!!.toInt(), it, 3).run(it) }

    /** Cancels the order (ApiRequestAction 2); the answer shows in a message dialog on [context]. */
    fun cancelOrder(orderId: String?, context: Context?) = runAction(ApiRequestAction(this, CancelOrderRequest(orderId, null), context, orderId, 2))

    /** Any feedback given on the order (ApiRequestAction 23), else the rating questionnaire saved from app info (TaskDispatcher 9). */
    fun getOrderFeedback(orderId: String?) = feedbackRequest(orderId, 23) { view, answer ->
        if ((answer as FeedbackResponseNew).feedback != null) view.showFeedback(answer, null)
        else compositeDisposable.add(Single.create(TaskDispatcher(9)).applySchedulers()!!.subscribe({ questionnaire ->
            ifViewAttached { it.showFeedback(answer, questionnaire as RateFeedBack) } }, { error -> ifViewAttached { it.showErrorMessage(error.message) } }))
    }

    /** Sends the user's rating of the order (ApiRequestAction 21). */
    fun sendOrderFeedback(feedback: SendOrderFeedbackRequest) =
        feedbackRequest(feedback, 21) { view, answer -> view.showErrorMessage((answer as GeneralSuccessResponse).message) }

    /**
     * Shared by both feedback calls. It sends payload as request type through a new
     * SendFeedbackRepository and hands the answer, with the attached view, to onAnswer. Failures
     * show as an error message.
     */
    private fun feedbackRequest(payload: Any?, type: Int, onAnswer: (OrderHistoryDetailView, Any) -> Unit) {
        // If applySchedulers returns null, the whole call does nothing.
        val single = createSingle().flatMap { SendFeedbackRepository().apiRequest<Any>(it, payload, compositeDisposable, type) }.applySchedulers() ?: return
        // An answer that arrives with no view attached is dropped.
        compositeDisposable.add(single.subscribe({ answer -> ifViewAttached { onAnswer(it, answer) } }, { error -> ifViewAttached { it.showErrorMessage(error.message) } }))
    }

    /** Opens the support chat about the order with the cached chat credentials (ActionCallback 3). */
    fun chatAboutOrder(order: OrderHistory?, context: Context?) {
        // Unlike the other calls it does not start from createSingle, so it runs even without an
        // access token.
        val single = SingleCreate(LocalHomeSubscriber(HomeRepository(), 0)).applySchedulers() ?: return
        // ActionCallback runs on success without checking for an attached view; only the error
        // path checks.
        compositeDisposable.add(single.subscribe({ ActionCallback(order, context, 3).invoke(it) }, { error -> ifViewAttached { it.showErrorMessage(error.message) } }))
    }

    /** Places the order again (ActionCallback 2) and syncs the carts it filled; [onDone] runs after, told whether the cart already had items. */
    fun reorder(order: ReOrderDataClass, onDone: (Boolean) -> Unit) {
        // The cart is read, the reorder is placed, and the cart is read again. The result is
        // whether the first read was non-empty. A cart that already held two items gives true, so
        // the screen asks about them. An empty cart gives false, and the vendor's cart opens.
        val single = createSingle().flatMap { token -> CartRepository().getCart(token, compositeDisposable).flatMap { before ->
            (ActionCallback(this, order, 2).invoke(token) as Single<*>).flatMap { CartRepository().getCart(token, compositeDisposable) }.map { before.isNotEmpty() } } }
            .applySchedulers() ?: return
        // On error the message line is cleared and then set to the error; on success onDone is
        // called directly.
        compositeDisposable.add(single.subscribe({ onDone(it) }, { error -> ifViewAttached { it.hideLoading(); it.showErrorMessage(error.message) } }))
    }
}
