/*
 * Turns one map request's result into a view update chosen by kind. Loading is always hidden
 * first, so success and failure both end the spinner.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.City
import com.app.foodmandu.model.UserAddressDetail

/** The map's request results: 0 the address at a point, 2 the cities; other kinds their errors. */
class DirectionMapCallback(private val view: DirectionMapView, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        view.hideLoading()
        when (kind) {
            0 -> view.showAddress(result as UserAddressDetail)
            2 -> view.showCities(result as List<City>)
            else -> view.showError((result as Throwable).localizedMessage)
        }
    }
}
