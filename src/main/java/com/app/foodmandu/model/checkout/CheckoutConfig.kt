package com.app.foodmandu.model.checkout

import com.app.foodmandu.model.deliveryDateTime.AvailableDate
import com.app.foodmandu.model.deliveryDateTime.TimeSlot

/** What the checkout of a cart offers for the chosen address: payment methods, delivery days and times, tips. */
data class CheckoutConfig(
    var paymentMethods: List<String> = emptyList(),
    var deliveryDates: List<AvailableDate> = emptyList(),
    var deliveryTimes: List<TimeSlot> = emptyList(),
    var deliveryCharge: Int = 0,
    var tipOptions: List<Int> = emptyList(),
    var canDeliver: Boolean = true,
    var message: String? = null
)
