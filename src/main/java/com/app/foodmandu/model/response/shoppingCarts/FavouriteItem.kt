/*
 * vendorId and productId are strings here, unlike the Int ids elsewhere in the models.
 */
package com.app.foodmandu.model.response.shoppingCarts

/** Marks a vendor's product as favourite ("Add") or not ("Remove"). */
class FavouriteItem {
    var vendorId: String? = null
    var productId: String? = null
    var action: String? = null
}
