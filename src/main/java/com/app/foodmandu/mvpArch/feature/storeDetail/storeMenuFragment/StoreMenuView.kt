/*
 * Callbacks through which the menu presenter reaches its screen: progress, loaded products and
 * favourites, cart and favourite outcomes, and errors.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface StoreMenuView : MvpView {
    fun showLoader()

    fun showProgress()

    fun showLoading()

    fun hideProgress()

    /**
     * kind is the value given to getStoreProduct, passed back unchanged with the response.
     */
    fun onStoreProductLoaded(response: StoreProductResponse, kind: Int)

    fun onFavouritesLoaded(favourites: List<StoreProductsItem>)

    fun onAddedToCart()

    /** A product was marked favourite ([add]) or unmarked. */
    fun onFavouriteChanged(add: Boolean)

    fun onRemovedFromCart()

    fun showError(message: String?)
}
