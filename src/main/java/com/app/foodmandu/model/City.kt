package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** A city the app delivers in, with its centre; isSelected marks the one chosen on the map. */
data class City(
    @SerializedName("CityId") val cityId: Int? = null,
    @SerializedName("CityName") val cityName: String? = null,
    @SerializedName("LocationLat") val locationLat: Double? = null,
    @SerializedName("LocationLng") val locationLng: Double? = null,
    var isSelected: Boolean? = false
)
