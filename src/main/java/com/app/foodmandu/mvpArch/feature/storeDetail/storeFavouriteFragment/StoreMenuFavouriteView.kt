/*
 * Callbacks through which the favourites presenter reaches its screen: loading, the loaded list,
 * errors and the outcome of a cart add or removal.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface StoreMenuFavouriteView : MvpView {
    fun showLoader()

    fun onFavouritesLoaded(favourites: List<StoreProductsItem>)

    fun showError(message: String?)

    /** The product was added to the cart. */
    fun onProductUpdated(productId: Int?)

    fun onRemovedFromCart()
}
