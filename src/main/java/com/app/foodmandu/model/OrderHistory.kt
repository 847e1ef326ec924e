/*
 * Gson fills this order by the serialized names. Every property has an initialiser, so a key
 * missing from the JSON keeps its default: absent numbers read as 0 and absent flags as false.
 */
package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** One of the user's orders, as the order history lists it and its detail shows it. */
open class OrderHistory {
    /**
     * Ids are kept as text here, not as numbers.
     */
    @SerializedName("OrderId") var orderId: String? = null
    @SerializedName("OrderNumber") var orderNumber: String? = null
    @SerializedName("VendorId") var vendorId: String? = null
    @SerializedName("VendorName") var vendorName: String? = null
    /**
     * A missing vendor coordinate reads as 0.0, which looks the same as a real zero.
     */
    @SerializedName("VendorLat") var vendorLat: Double = 0.0
    @SerializedName("VendorLng") var vendorLng: Double = 0.0
    @SerializedName("Status") var status: Int = 0
    @SerializedName("StatusText") var statusText: String? = null
    @SerializedName("OrderDate") var orderDate: String? = null
    @SerializedName("DeliveryDateTime") var deliveryDateTime: String? = null
    @SerializedName("Total") var total: Double = 0.0
    @SerializedName("IsBookmarked") var isBookmarked: Boolean = false
    /** 0 while the order is bookmarked, 1 while it is not. */
    var bookMarkId: Int = 1
    @SerializedName("FeedbackNote") var feedbackNote: String? = null
    /**
     * Null when the JSON has no item list.
     */
    @SerializedName("Items") var items: List<OrderItem>? = null
    @SerializedName("TipAmount") var tipAmount: Double = 0.0
    @SerializedName("TipCancelled") var tipCancelled: Boolean = false
    @SerializedName("RiderOnline") var riderOnline: Boolean = false
    /**
     * Nullable, unlike the vendor's coordinates, so a missing rider position stays null.
     */
    @SerializedName("RiderLatitude") var riderLatitude: Double? = null
    @SerializedName("RiderLongitude") var riderLongitude: Double? = null

    /** A line of the order. */
    class OrderItem {
        @SerializedName("ProductId") var productId: Int = 0
        @SerializedName("Name") var name: String? = null
        @SerializedName("Quantity") var quantity: Int = 0
        @SerializedName("Price") var price: Double = 0.0
    }
}
