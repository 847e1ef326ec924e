/*
 * Gives the order history presenter one OrderHistoryRepository to send its requests through.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryRepository

/** Where the order history's requests go. */
class OrderHistoryInteractor {
    @JvmField
    val repository = OrderHistoryRepository()
}
