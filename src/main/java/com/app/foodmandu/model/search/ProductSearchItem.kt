package com.app.foodmandu.model.search

import com.google.gson.annotations.SerializedName

/** A product of a vendor found by a search (also a suggestion: its name completes the query). */
data class ProductSearchItem(
    @SerializedName("ProductId") val productId: Int? = null,
    @SerializedName("ProductName") val productName: String? = null,
    @SerializedName("Price") val price: Double? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("VendorId") val vendorId: Int? = null,
    @SerializedName("IsFavourite") val isFavourite: Int? = null,
    @SerializedName("TotalCount") val totalCount: Int? = null
)
