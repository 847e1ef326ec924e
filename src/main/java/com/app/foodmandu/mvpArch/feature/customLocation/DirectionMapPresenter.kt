package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.feature.shared.base.BasePresenter

/** Loads the cities served and the address at the map's centre. */
class DirectionMapPresenter : BasePresenter<DirectionMapView>() {
    @JvmField
    val interactor = DirectionMapInteractor()
}
