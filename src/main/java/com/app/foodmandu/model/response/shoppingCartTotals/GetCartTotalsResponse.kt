package com.app.foodmandu.model.response.shoppingCartTotals

import com.app.foodmandu.model.ShoppingCartTotals

/** The priced cart: its total lines (the grand total last), the applied promo and the notices. */
data class GetCartTotalsResponse(
    var vendor: String? = null,
    var totals: List<ShoppingCartTotals>? = null,
    var promoCode: String? = null,
    var promoMessage: String? = null,
    var discountAmount: Int = 0,
    var deliveryCharge: Int = 0,
    var doNotCallText: String? = null,
    var noticeText: String? = null,
    var showRiderTipSection: Boolean? = null
)
