/*
 * total defaults to zero and items to null when a key is missing, so an absent list is told apart
 * from an empty one.
 */
package com.app.foodmandu.model.response

import com.app.foodmandu.model.OrderHistory
import com.google.gson.annotations.SerializedName

/** A page of the user's orders and how many match in all. */
class OrderHistoryResponse {
    @SerializedName("Total") var total: Int = 0
    @SerializedName("Items") var items: List<OrderHistory>? = null
}
