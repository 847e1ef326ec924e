package com.app.foodmandu.model.restaurant

import com.app.foodmandu.model.search.ProductSearchItem
import com.google.gson.annotations.SerializedName

/** A vendor's products the user marked as favourite. */
class FoodItemsDto(@SerializedName("Items") val items: List<ProductSearchItem>? = null)
