package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/** A vendor as seen from a location: how far it is and whether it delivers there. */
data class VendorDetailResponse(
    @SerializedName("VendorId") val vendorId: Int? = null,
    @SerializedName("VendorName") val vendorName: String? = null,
    @SerializedName("Address") val address: String? = null,
    @SerializedName("DistanceKm") val distanceKm: Double? = null,
    @SerializedName("DeliversHere") val deliversHere: Boolean = false
)
