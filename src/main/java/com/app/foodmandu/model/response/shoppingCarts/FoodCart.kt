/*
 * quantity is a Float defaulting to 0, and productId is a string while vendorId is a nullable Int.
 */
package com.app.foodmandu.model.response.shoppingCarts

/** A cart line as the app sends it: the product of the vendor, its quantity and the note. */
class FoodCart {
    var vendorId: Int? = null
    var productId: String? = null
    var quantity: Float = 0f
    var note: String? = null
}
