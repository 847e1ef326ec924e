package com.app.foodmandu.enums

/** How an order reaches the customer. */
enum class OrderType {
    HOMEDELIVERY,
    PICKUP
}
