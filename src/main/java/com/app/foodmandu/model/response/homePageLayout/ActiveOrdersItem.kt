package com.app.foodmandu.model.response.homePageLayout

import com.google.gson.annotations.SerializedName

/** An order of the user still on its way, as the home tab's card shows it. */
data class ActiveOrdersItem(
    @SerializedName("orderId") val orderId: Int? = null,
    @SerializedName("vendorName") val vendorName: String? = null,
    @SerializedName("statusText") val statusText: String? = null
)
