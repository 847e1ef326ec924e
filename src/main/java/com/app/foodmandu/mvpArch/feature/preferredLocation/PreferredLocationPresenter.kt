package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.shared.base.BasePresenter

/** Loads the user's preferred locations and the restaurant serving the one chosen. */
class PreferredLocationPresenter : BasePresenter<PreferredLocationView>() {
    @JvmField
    val interactor = PreferredLocationInteractor()
}
