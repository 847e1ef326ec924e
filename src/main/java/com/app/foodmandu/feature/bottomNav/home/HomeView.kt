package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.response.homePageLayout.HomePageLayout
import com.hannesdorfmann.mosby3.mvp.MvpView

interface HomeView : MvpView {
    fun showHomeLayout(layouts: List<HomePageLayout>)
}
