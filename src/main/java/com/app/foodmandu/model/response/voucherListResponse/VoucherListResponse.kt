package com.app.foodmandu.model.response.voucherListResponse

import java.io.Serializable

/** A voucher of the user's vault. */
data class VoucherListResponse(
    var voucherId: Int? = null,
    var voucherCode: String? = null,
    var title: String? = null,
    var description: String? = null,
    var voucherTypeId: String? = null,
    var status: String? = null,
    var expiryDate: String? = null
) : Serializable
