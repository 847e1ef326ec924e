/*
 * Holds one StoreRepository and one CartRepository per instance for the presenters and request
 * mappers that call them directly; only favourite posting is wrapped, and its token, item and
 * disposables are forwarded unchanged.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The store screens' data: the store's API and the customer's cart and favourites. */
class StoreDetailInteractor {
    val repository = StoreRepository()
    val cartRepository = CartRepository()

    fun postFavouriteItem(token: String, item: FavouriteItem?, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        cartRepository.postFavouriteItem(token, item, disposables)
}
