package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/** A vendor as the vendor check finds it: its id and type. */
class VendorDetailDto(@SerializedName("VendorId") val vendorId: Int? = null, @SerializedName("VendorType") val vendorType: String? = null)
