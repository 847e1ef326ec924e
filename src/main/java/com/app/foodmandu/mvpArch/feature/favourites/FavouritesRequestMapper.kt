/*
 * Turns a session token, which must be a String, into the request for one page of favourites at
 * the given coordinates, sent through the presenter's repository. It pairs the answer with the
 * refresh flag that showFavourites later receives.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.model.response.favourite.FavouriteResponseItem
import io.reactivex.Single

/** The session token to the request for one page of favourites, answered with the refresh flag. */
class FavouritesRequestMapper(
    private val presenter: FavouritePresenter,
    private val page: Int?,
    private val pageSize: Int?,
    private val refresh: Boolean,
    private val latitude: Double?,
    private val longitude: Double?
) : (Any?) -> Single<Pair<Boolean, List<FavouriteResponseItem>>> {
    override fun invoke(token: Any?): Single<Pair<Boolean, List<FavouriteResponseItem>>> =
        presenter.interactor.repository.getFavourites(token as String, page, pageSize, latitude, longitude)
            .map { refresh to it }
}
