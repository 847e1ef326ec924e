package com.app.foodmandu.model

/** A product suggested at checkout, with what adding it to the cart needs. */
data class ProductRecommendation(
    var productId: Int = 0,
    var vendorId: Int = 0,
    var name: String? = null,
    var price: Double = 0.0,
    var isFavourite: Boolean = false
)
