/*
 * Holds the one OrderHistoryFilterRepository that the filter presenter reaches through its
 * interactor field.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryFilterRepository

/** Where the filter screen's requests go. */
class OrderHistoryFilterInteractor {
    @JvmField
    val repository = OrderHistoryFilterRepository()
}
