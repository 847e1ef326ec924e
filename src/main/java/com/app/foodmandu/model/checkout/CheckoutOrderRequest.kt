package com.app.foodmandu.model.checkout

/** Places the validated checkout of a cart as an order. */
data class CheckoutOrderRequest(
    var shoppingCartId: String? = null,
    var amount: Float = 0f,
    var couponCode: String? = null,
    var note: String? = null,
    var quantity: Int = 0,
    var paymentMethod: String? = null,
    var deliveryTime: String? = null,
    var addressId: Int? = null,
    var tipAmount: String? = null,
    /** "PICKUP" or "DELIVERY", as the checkout was validated. */
    var orderType: String? = null
)
