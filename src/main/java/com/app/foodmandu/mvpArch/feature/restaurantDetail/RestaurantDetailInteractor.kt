/*
 * Holds the one RestaurantRepository the restaurant presenter uses for vendor details.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.RestaurantRepository

/** The restaurant screen's data. */
class RestaurantDetailInteractor {
    val restaurantRepository = RestaurantRepository()
}
