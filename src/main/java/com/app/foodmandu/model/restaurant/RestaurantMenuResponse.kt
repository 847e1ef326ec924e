/*
 * Maps a menu with its vendor and items. isFavourite defaults to false and each item's available
 * defaults to true, so missing keys show the vendor as not a favourite and the item as orderable.
 */
package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/** A restaurant's menu: the vendor, whether the user keeps it as a favourite, and its items. */
data class RestaurantMenuResponse(
    @SerializedName("VendorId") val vendorId: Int? = null,
    @SerializedName("VendorName") val vendorName: String? = null,
    @SerializedName("IsFavourite") val isFavourite: Boolean = false,
    @SerializedName("Items") val items: List<RestaurantMenuItem>? = null
)

/**
 * price is nullable, so an item sent without a price keeps null instead of 0.0.
 */
data class RestaurantMenuItem(
    @SerializedName("ProductId") val productId: Int? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Price") val price: Double? = null,
    @SerializedName("Available") val available: Boolean = true
)
