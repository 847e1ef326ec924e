package com.app.foodmandu.mvpArch.feature.reOrder

import com.google.gson.annotations.SerializedName

/** The order to place again and the vendor whose cart takes its items. */
data class ReOrderDataClass(
    @SerializedName("OrderId") val orderId: String?,
    @SerializedName("VendorId") val vendorId: String?
)
