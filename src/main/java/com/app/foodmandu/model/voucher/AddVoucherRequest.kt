/*
 * Request body carrying a voucher code and voucher type id, serialized by Gson under those keys.
 */
package com.app.foodmandu.model.voucher

import com.google.gson.annotations.SerializedName

data class AddVoucherRequest(
    @SerializedName("voucherCode") var voucherCode: String? = null,
    @SerializedName("voucherTypeId") var voucherTypeId: String? = null
)
