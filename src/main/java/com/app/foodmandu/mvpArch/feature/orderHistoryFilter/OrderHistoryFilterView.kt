/*
 * What the filter screen does for its presenter: stop the loading indicator, list the fetched
 * filters, or show an error whose message may be null.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.model.response.OrderHistoryFilter
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The order history filter screen. */
interface OrderHistoryFilterView : MvpView {
    fun hideLoading()
    fun setFilterList(filters: List<OrderHistoryFilter>)
    fun showFilterError(message: String?)
}
