package com.app.foodmandu.mvpArch.feature.splashScreen

import com.hannesdorfmann.mosby3.mvp.MvpView

interface SplashScreenView : MvpView {
    fun showProgress(show: Boolean)
    fun showError(message: String?)
    fun openMainScreen()
}
