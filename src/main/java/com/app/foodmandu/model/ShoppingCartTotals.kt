package com.app.foodmandu.model

/** One line of a cart's totals (sub total, delivery charge, discount, ..., grand total last). */
data class ShoppingCartTotals(
    var title: String? = null,
    var value: String? = null,
    var formattedValue: Double = 0.0,
    var description: String? = null
)
