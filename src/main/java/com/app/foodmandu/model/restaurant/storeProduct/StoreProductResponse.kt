package com.app.foodmandu.model.restaurant.storeProduct

import com.google.gson.annotations.SerializedName

/** The products of a store category, grouped by sub category. */
data class StoreProductResponse(
    @SerializedName("CategoryId") val categoryId: Int? = null,
    @SerializedName("CategoryName") val categoryName: String? = null,
    @SerializedName("SubCategories") val subCategories: List<SubCategoriesItem?>? = null
)
