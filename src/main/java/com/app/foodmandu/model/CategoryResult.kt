package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** A vendor found by the universal search. */
class CategoryResult(
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Address1") val address1: String? = null,
    @SerializedName("Distance") val distance: Double? = null,
    @SerializedName("Cuisine") val cuisine: String? = null,
    @SerializedName("OpeningHours") val openingHours: String? = null,
    @SerializedName("VendorNotice") val vendorNotice: String? = null,
    @SerializedName("IsFavorite") private val favorite: Int? = null,
    @SerializedName("VendorCoverImageName") val vendorCoverImageName: String? = null,
    @SerializedName("IsVendorClosed") val isVendorClosed: Boolean? = null,
    @SerializedName("VendorLogoImageName") val vendorLogoImageName: String? = null,
    @SerializedName("PromoText") val promoText: String? = null,
    @SerializedName("VendorCloseLabel") val vendorCloseLabel: String? = null,
    @SerializedName("EstimatedTime") val estimatedTime: String? = null,
    @SerializedName("DeliveryCharge") val deliveryCharge: String? = null,
    @SerializedName("VendorRatingString") val vendorRatingString: String? = null,
    @SerializedName("DeliveryDistanceString") val deliveryDistanceString: String? = null
) {
    /** 1 when the vendor is one of the user's favourites. */
    fun isFavorite(): Int? = favorite
}
