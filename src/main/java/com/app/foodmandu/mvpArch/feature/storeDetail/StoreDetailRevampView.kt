package com.app.foodmandu.mvpArch.feature.storeDetail

import com.hannesdorfmann.mosby3.mvp.MvpView

interface StoreDetailRevampView : MvpView
