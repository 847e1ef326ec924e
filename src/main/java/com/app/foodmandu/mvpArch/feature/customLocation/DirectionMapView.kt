/*
 * Declares what the map presenter and its callbacks call: the loading indicator around requests,
 * the served city list, the address found at a point, and an error message.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.City
import com.app.foodmandu.model.UserAddressDetail
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The map for placing a delivery address: the cities served and the address at the map's centre. */
interface DirectionMapView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showCities(cities: List<City>)
    fun showAddress(address: UserAddressDetail)
    fun showError(message: String?)
}
