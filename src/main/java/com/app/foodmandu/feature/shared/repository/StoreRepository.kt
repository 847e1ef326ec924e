package com.app.foodmandu.feature.shared.repository

import app.repository.EmitterErrorHandler
import app.repository.StoreResponseHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.TimeTable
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

    /** The store's delivery hours of the week, mapped as StoreFavouriteSingle's timing request does. */
    fun getVendorTiming(token: String?, vendorId: String?): Single<List<TimeTable>> = Single.create { emitter ->
        emitter.setDisposable(api?.getVendorTiming(token, vendorId).toSingle()!!.subscribe(
            { EmitterErrorHandler(emitter, this, 21).invoke(it) },
            { EmitterErrorHandler(emitter, 22).invoke(it) }))
    }
}
