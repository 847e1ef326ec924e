package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.response.HomeInfo
import com.hannesdorfmann.mosby3.mvp.MvpView

interface HomeView : MvpView {
    /** The layout kept by the last start, shown until a fresh one comes. */
    fun showHomeInfo(homeInfo: HomeInfo)

    fun hideProgress()

    fun hideLoading()
}
