package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.favourite.FavouriteResponseItem
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single

/** The signed-in user's favourite vendors. */
class FavouriteRepository : BaseRepository() {
    /** One page of the favourites, each with its distance from the given location. */
    fun getFavourites(token: String, page: Int?, pageSize: Int?, latitude: Double?, longitude: Double?): Single<List<FavouriteResponseItem>> =
        request(applySchedulers(api?.getFavourites(token, page, pageSize, null, latitude, longitude)))
}
