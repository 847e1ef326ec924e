package com.app.foodmandu.model

/** One row of a cart's totals (subtotal, discount, delivery charge, total), ordered by rowId. */
class ShoppingCartTotals {
    var rowId: Int = 0
    var title: String? = null
    var formattedValue: Double = 0.0
    var description: String? = null
}
