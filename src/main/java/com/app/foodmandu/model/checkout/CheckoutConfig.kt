package com.app.foodmandu.model.checkout

/** What the checkout of a cart offers for the chosen address: payment methods, delivery days and times, tips. */
data class CheckoutConfig(
    var paymentMethods: List<String> = emptyList(),
    var deliveryDates: List<String> = emptyList(),
    var deliveryTimes: List<String> = emptyList(),
    var deliveryCharge: Int = 0,
    var tipOptions: List<Int> = emptyList(),
    var canDeliver: Boolean = true,
    var message: String? = null
)
