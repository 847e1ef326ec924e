package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/** A store: its name and address, its promotions, and how many of the cart's items it sells. */
data class StoreDetailResponse(
    @SerializedName("StoreId") val storeId: Int? = null,
    @SerializedName("StoreName") val storeName: String? = null,
    @SerializedName("Address") val address: String? = null,
    @SerializedName("CartItemCount") val cartItemCount: Int = 0,
    @SerializedName("PromoBanners") val promoBanners: List<StorePromoBanner>? = null
)
