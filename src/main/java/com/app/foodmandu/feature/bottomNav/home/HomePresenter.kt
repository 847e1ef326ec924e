package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomePresenter : BasePresenter<HomeView>() {
    val repository = HomeRepository()

    /** Shows the layout that the splash kept. */
    fun loadCachedHome() {
        compositeDisposable.add(repository.getLocalHomeInfo()
            .map { Gson().fromJson(it.layout, HomePageLayoutResponse::class.java) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ home -> ifViewAttached { it.showHomeLayout(home.layouts.orEmpty()) } }, {}))
    }
}
