package com.app.foodmandu.model.response.payments

/** A gateway's answer for an order: whether it has been paid, and where to pay it. */
data class PaymentStatusResponse(val orderId: Int? = null, val gateway: String? = null, val paid: Boolean = false, val paymentUrl: String? = null)
