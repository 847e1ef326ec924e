package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository

/** The main screen's requests (the push token). */
class MainActivityInteractor {
    @JvmField
    val repository = HomePageLayoutRepository()
}
