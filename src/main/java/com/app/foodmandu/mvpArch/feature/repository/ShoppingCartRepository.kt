package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The shopping cart's own requests: a line's quantity and note, a product's favourite, clearing carts. */
class ShoppingCartRepository : BaseRepository() {
    fun makeFoodFavouriteUnFavourite(token: String, item: FavouriteItem?, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        apiRequest(token, item, disposables, 24)

    /**
     * A null vendorId is passed to apiRequest unchanged.
     */
    fun deleteCarts(token: String, vendorId: String?, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        apiRequest(token, vendorId, disposables, 25)

    /**
     * The whole FoodCart line is the payload, and it may be null.
     */
    fun changeCartItem(token: String, item: FoodCart?, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        apiRequest(token, item, disposables, 26)
}
