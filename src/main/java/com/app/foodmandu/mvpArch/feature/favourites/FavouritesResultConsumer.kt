/*
 * Delivers a favourites result to the view. Progress is always hidden first; then the value is
 * read either as a (refresh, items) pair or as a Throwable, depending on mode, so the value must
 * match the mode it was created for.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.model.response.favourite.FavouriteResponseItem

/** Mode 0 shows a loaded page of favourites; any other mode shows the error's message. */
class FavouritesResultConsumer(private val view: FavouriteView, private val mode: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        view.hideProgress()
        when (mode) {
            0 -> {
                val (refresh, items) = value as Pair<Boolean, List<FavouriteResponseItem>>
                view.showFavourites(items, refresh)
            }
            else -> view.showErrorMessage((value as Throwable).localizedMessage)
        }
    }
}
