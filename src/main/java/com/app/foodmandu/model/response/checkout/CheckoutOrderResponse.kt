package com.app.foodmandu.model.response.checkout

/** The order a checkout created. */
data class CheckoutOrderResponse(
    val orderId: Int? = null,
    val orderNumber: String? = null,
    val grandTotal: Double = 0.0,
    val paymentMethod: String? = null,
    val message: String? = null
)
