/*
 * View contract for menu search. Each result carries the query it answers, and errors arrive as a
 * possibly null message.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch

import com.app.foodmandu.model.search.ProductSearchItem
import com.hannesdorfmann.mosby3.mvp.MvpView

interface RestaurantMenuSearchView : MvpView {
    /** The items of the menu that match [query]. */
    fun showMenuItems(query: String, items: List<ProductSearchItem>)
    fun showSearchError(message: String?)
}
