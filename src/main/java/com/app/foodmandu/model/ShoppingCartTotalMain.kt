/*
 * Gathers the cart screen's data in one mutable object that is filled after construction. The
 * fields start as null or false, except productRecommendation, which starts as a freshly built
 * group.
 */
package com.app.foodmandu.model

import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem

/** The priced cart as the cart screen shows it: totals in row order, notices, recommendations, lines. */
class ShoppingCartTotalMain {
    var vendor: String? = null
    var shoppingCartTotalsList: ArrayList<ShoppingCartTotals>? = null
    var doNotCall: String? = null
    var noticeText: String? = null
    var showRiderTipSection = false
    var productRecommendation = ProductRecommendationGroup()
    var shoppingCartItems: List<ShoppingCartResponseItem.CartItemListItem>? = null
}
