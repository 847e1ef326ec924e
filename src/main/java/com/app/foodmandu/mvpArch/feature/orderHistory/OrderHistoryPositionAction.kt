/*
 * Acts on an order history row given its adapter position. methodId 0 toggles the row's bookmark,
 * and any other id opens the order detail screen, with 0 or 1 passed as the third route argument.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.util.routes.Routes
import kotlin.jvm.functions.Function1

// Actions on an order history item by its position: bookmark toggle and detail navigation

class OrderHistoryPositionAction(
    val fragment: OrderHistoryFragmentNew,
    val methodId: Int
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        // p1 must be an Int; anything else throws ClassCastException.
        val position = p1 as Int
        when (methodId) {
            0 -> fragment.run {
                // Only this case checks for an empty list, and position must still be in range.
                if (orderHistories.isNotEmpty()) {
                    val data = orderHistories[position]
                    data?.let {
                        // The flag is flipped and the row refreshed before the presenter is told,
                        // so the UI changes at once. OrderHistoryAction receives the new state.
                        it.isBookmarked = !it.isBookmarked
                        it.bookMarkId = if (it.isBookmarked) 0 else 1
                        orderHistoryAdapter?.notifyItemChanged(position)
                        val presenter = fragment.orderHistoryPresenter!!
                        presenter.ifViewAttached(
                            OrderHistoryAction(it.isBookmarked, presenter, it.orderId)
                        )
                    }
                }
            }

            1 -> fragment.run {
                if (orderHistories[position] != null) {
                    orderHistories[position]?.let {
                        // A null feedbackNote throws at the !! instead of navigating.
                        Routes.navigateForOrderHistoryDetail(
                            context, it.orderId, 0,
                            position, it.feedbackNote!!
                        )
                    }
                }
            }
            else -> fragment.run {
                if (orderHistories[position] != null) {
                    orderHistories[position]?.let {
                        // The only difference from case 1 is the third argument, 1 here instead of
                        // 0.
                        Routes.navigateForOrderHistoryDetail(
                            context,
                            it.orderId,
                            1,
                            position,
                            it.feedbackNote!!
                        )
                    }
                }
            }
        }
        return Unit
    }
}
