package com.app.foodmandu.enums

/** Which of the user's orders a history list shows; [code] is the status the API filters by. */
enum class OrderStatus(val code: Int) {
    ALL(0), ONGOING(1), DELIVERED(2), CANCELLED(3)
}
