package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface StoreMenuView : MvpView {
    fun showLoader()

    fun onStoreProductLoaded(response: StoreProductResponse, kind: Int)

    fun onFavouritesLoaded(favourites: List<StoreProductsItem>)

    fun onAddedToCart()

    fun onRemovedFromCart()

    fun showError(message: String?)
}
