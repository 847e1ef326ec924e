package com.app.foodmandu.model.response.shoppingCartTotals

import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem

/** A vendor's cart as the server totals it: the lines and the total rows. */
class GetCartTotalsResponse {
    var totals: MutableList<ShoppingCartTotals>? = null
    var shoppingCartItems: List<ShoppingCartResponseItem.CartItemListItem>? = null
    var showRiderTipSection: Boolean? = null
    var noticeText: String? = null
    var doNotCallText: String? = null
}
