/*
 * Contract for the favourites screen: progress around each page request, then either that page's
 * vendors with its refresh flag or an error message.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.model.response.favourite.FavouriteResponseItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface FavouriteView : MvpView {
    fun showProgress()
    fun hideProgress()

    /** A page of the favourite vendors; [refresh] replaces the list shown so far. */
    fun showFavourites(items: List<FavouriteResponseItem>, refresh: Boolean)
    fun showErrorMessage(message: String?)
}
