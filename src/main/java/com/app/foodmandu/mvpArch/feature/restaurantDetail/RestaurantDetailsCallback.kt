/*
 * It carries no result, so the listener learns only that the lookup ended.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

/** Told when the restaurant screen's location lookup ended (with or without a location). */
interface RestaurantDetailsCallback {
    fun onFinish()
}
