package com.app.foodmandu.model.restaurant.storeProduct

import com.google.gson.annotations.SerializedName

/** A product of the store. */
data class StoreProductsItem(
    @SerializedName("ProductId") val productId: Int? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Price") val price: Double? = null,
    /** The delivery schedule (app info's) the product is delivered on, if any. */
    @SerializedName("ProductDeliveryTargetId") val productDeliveryTargetId: Int? = null,
    /** Where the product's banner leads, when it has one. */
    @SerializedName("Link") val link: com.app.foodmandu.model.restaurant.StorePromoLink? = null
)
