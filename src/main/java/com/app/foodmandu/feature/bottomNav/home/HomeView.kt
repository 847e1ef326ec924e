package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface HomeView : MvpView {
    /** The layout kept by the last start, shown until a fresh one comes. */
    fun showHomeInfo(homeInfo: HomeInfo)

    /** The cards of the user's orders still on their way, above the rows. */
    fun showActiveOrders(orders: List<ActiveOrdersItem>)

    fun hideProgress()

    fun hideLoading()
}
