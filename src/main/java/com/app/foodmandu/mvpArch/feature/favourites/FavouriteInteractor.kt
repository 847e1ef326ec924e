/*
 * Holds the FavouriteRepository that the favourites request mapper reaches through the presenter.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.mvpArch.feature.repository.FavouriteRepository

class FavouriteInteractor {
    val repository = FavouriteRepository()
}
