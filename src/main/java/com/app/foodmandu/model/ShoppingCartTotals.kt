package com.app.foodmandu.model

/** One line of a cart's totals (sub total, delivery charge, discount, ..., grand total); [rowId] orders them. */
data class ShoppingCartTotals(
    var rowId: Int = 0,
    var title: String? = null,
    var value: String? = null,
    var formattedValue: Double = 0.0,
    var description: String? = null
)
