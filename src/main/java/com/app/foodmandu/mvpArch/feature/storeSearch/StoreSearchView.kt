/*
 * Declares what the store search presenter may call on its screen: loading and load-more
 * indicators, product pages and suggestions, favourite results, cart updates and error messages.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.search.ProductSearchItem
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The in-store search, as app.storesearch.callbacks.StoreSearchViewCallbacks drives it. */
interface StoreSearchView : MvpView {
    fun showLoading()
    fun showLoader()
    fun hideLoading()
    fun hideLoadMore()

    /** A page of the products found (the first page replaces the list). */
    fun onStoresLoaded(products: List<ProductSearchItem>)
    /**
     * Receives a nullable message, as onRequestFailed does, so implementations must cope with
     * null.
     */
    fun showError(message: String?)
    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse)
    fun onFavouriteFailed()

    /** The user's favourite products of the store, shown before a query is typed. */
    fun onFoodItemsLoaded(items: FoodItemsDto)
    fun onRequestComplete()

    /** The carts after a change (a line removed, or refreshed). */
    fun onFoodListLoaded(carts: List<*>)
    fun onFoodListError()

    /** Added to the cart. */
    fun onRequestSuccess()
    fun onRequestFailed(message: String?)
    fun showSuggestions(products: List<ProductSearchItem>)
}
