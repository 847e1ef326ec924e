package com.app.foodmandu.model.restaurant.storeProduct

import com.google.gson.annotations.SerializedName

/** A sub category of a store category and its products. */
data class SubCategoriesItem(
    @SerializedName("SubCategoryId") val subCategoryId: Int? = null,
    @SerializedName("SubCategoryName") val subCategoryName: String? = null,
    @SerializedName("Products") val products: List<StoreProductsItem>? = null
)
