/*
 * Mosby view contract for the restaurant detail screen. Progress is shown with showLoading and
 * cleared with hideProgress. Each loaded part (the menu, the vendor detail or the timing list)
 * arrives through its own callback, and failures arrive as a possibly null message.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.model.restaurant.RestaurantMenuResponse
import com.app.foodmandu.model.restaurant.VendorDetailResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

interface RestaurantDetailView : MvpView {
    /** Whether a request may start now (the screen is up and the network is there). */
    fun canProceed(): Boolean

    fun isNetworkAvailable(): Boolean

    fun showLoading()

    fun hideProgress()

    fun onMenuLoaded(menu: RestaurantMenuResponse)

    fun onVendorDetailLoaded(detail: VendorDetailResponse)

    fun onTimingLoaded(timeTables: List<TimeTable>)

    fun showError(message: String?)
}
