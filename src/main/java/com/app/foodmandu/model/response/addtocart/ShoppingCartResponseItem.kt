/*
 * Gson maps each server cart to this class. Only restaurantId is renamed, and every other field
 * binds by its own Kotlin name. The nested class holds one line with its product, price, quantity
 * and flags.
 */
package com.app.foodmandu.model.response.addtocart

import com.google.gson.annotations.SerializedName

/** One of the user's carts on the server: the vendor and the cart's lines. */
class ShoppingCartResponseItem {
    /**
     * The JSON key restaurantId fills mRestaurantId; without the annotation Gson would look for a
     * key named mRestaurantId.
     */
    @SerializedName("restaurantId")
    var mRestaurantId: Int = 0
    var shoppingCartId: Int = 0
    var vendorName: String? = null
    var vendorAddress: String? = null
    var vendorLogo: String? = null
    var vendorType: String? = null
    var cartItemList: List<CartItemListItem>? = null

    class CartItemListItem {
        var shoppingCartId: Int = 0
        var shoppingCartItemId: Int = 0
        var isBeverage: Boolean = false
        var productId: Int = 0
        var dateTime: String? = null
        var note: String? = null
        var name: String? = null
        var price: Double = 0.0
        var description: String? = null
        var image: String? = null
        /**
         * isFavourite is an Int, unlike the Boolean flags beside it, so the JSON must carry it as
         * a number.
         */
        var isFavourite: Int = 0
        var productDeliveryTargetId: Int = 0
        var available: Boolean = false
        var showItemImage: Boolean = false
        var quantity: Int = 0
        var tags: String? = null
        var quantityInfo: String? = null
    }
}
