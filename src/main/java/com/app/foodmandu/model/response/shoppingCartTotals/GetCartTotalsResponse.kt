package com.app.foodmandu.model.response.shoppingCartTotals

import com.app.foodmandu.model.CartRecommendation
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem

/** The priced cart: its total lines, the applied promo, the notices, the recommended products and the cart's lines. */
data class GetCartTotalsResponse(
    var vendor: String? = null,
    var totals: ArrayList<ShoppingCartTotals>? = null,
    var promoCode: String? = null,
    var promoMessage: String? = null,
    var discountAmount: Int = 0,
    var deliveryCharge: Int = 0,
    var doNotCallText: String? = null,
    var noticeText: String? = null,
    var showRiderTipSection: Boolean? = null,
    var recommendation: CartRecommendation? = null,
    var shoppingCartItems: List<ShoppingCartResponseItem.CartItemListItem>? = null
)
