package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.feature.shared.base.BasePresenter

class FavouritePresenter : BasePresenter<FavouriteView>() {
    val interactor = FavouriteInteractor()
}
