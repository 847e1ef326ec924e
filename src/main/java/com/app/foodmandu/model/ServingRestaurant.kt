package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** The restaurant that serves a location, and how far it is from it. */
data class ServingRestaurant(
    @SerializedName("VendorId") val vendorId: Int? = null,
    @SerializedName("VendorName") val vendorName: String? = null,
    @SerializedName("CityName") val cityName: String? = null,
    @SerializedName("DistanceKm") val distanceKm: Double? = null
)
