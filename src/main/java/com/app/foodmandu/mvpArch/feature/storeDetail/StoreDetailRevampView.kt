/*
 * The calls the store screen's request handlers make on its view: progress control, the result of
 * a cart line, the loaded favourites, a favourite change and an error message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface StoreDetailRevampView : MvpView {
    fun showProgress()

    fun showLoading()

    fun hideProgress()

    /** The line ([position] in the list shown) is in the cart. */
    fun onCartUpdated(position: Int?, item: FoodCart?)

    fun onFavouritesLoaded(favourites: List<StoreProductsItem>)

    /** A product was marked favourite ([add]) or unmarked. */
    fun onFavouriteChanged(add: Boolean)

    fun showError(message: String?)
}
