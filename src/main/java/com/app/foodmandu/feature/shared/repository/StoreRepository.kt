package com.app.foodmandu.feature.shared.repository

import app.repository.EmitterErrorHandler
import app.repository.StoreResponseHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single

/** The store's API: products, favourite products and opening hours. */
class StoreRepository : BaseRepository() {
    /** The favourite products of the category, mapped as StoreFavouriteSingle's favourites request does. */
    fun getFavouriteProduct(token: String?, categoryId: String?): Single<List<StoreProductsItem>> = Single.create { emitter ->
        emitter.setDisposable(api?.getFavouriteProduct(token, categoryId).toSingle()!!.subscribe(
            { StoreResponseHandler(emitter, this, 1).invoke(it) },
            { EmitterErrorHandler(emitter, 25).invoke(it) }))
    }
}
