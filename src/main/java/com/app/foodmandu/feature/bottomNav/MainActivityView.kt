package com.app.foodmandu.feature.bottomNav

import com.hannesdorfmann.mosby3.mvp.MvpView

interface MainActivityView : MvpView
