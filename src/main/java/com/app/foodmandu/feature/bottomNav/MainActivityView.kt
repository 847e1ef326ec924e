package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.AppInfo
import com.hannesdorfmann.mosby3.mvp.MvpView

interface MainActivityView : MvpView {
    /** The app info of the sync is stored. */
    fun onAppInfoSaved()

    fun showAppInfo(info: AppInfo)

    fun onAppInfoError(error: Throwable)
}
