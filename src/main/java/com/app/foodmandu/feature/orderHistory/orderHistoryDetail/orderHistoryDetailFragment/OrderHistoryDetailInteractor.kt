/*
 * Holds the OrderRepository whose authorization() the order detail presenter's getToken reads.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.repository.OrderRepository

/** Where the order detail's requests go. */
class OrderHistoryDetailInteractor {
    @JvmField
    val orderRepository = OrderRepository()
}
