/*
 * Callbacks the location presenter drives: the saved addresses to list, then, for a chosen
 * address, either its serving restaurant or the case where none serves it.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.model.ServingRestaurant
import com.app.foodmandu.model.UserAddressDetail
import com.hannesdorfmann.mosby3.mvp.MvpView

/** Choosing where to deliver: which restaurant serves the chosen location, or that none does. */
interface PreferredLocationView : MvpView {
    fun onServingRestaurantLoaded(servingRestaurant: ServingRestaurant)
    fun onServingRestaurantError()
    fun showPreferredLocations(locations: List<UserAddressDetail>)
}
