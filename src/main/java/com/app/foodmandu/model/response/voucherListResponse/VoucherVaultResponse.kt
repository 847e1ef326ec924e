package com.app.foodmandu.model.response.voucherListResponse

/** One page of the voucher vault and the number of vouchers that match. */
data class VoucherVaultResponse(var total: Int = 0, var vouchers: List<VoucherListResponse>? = null)
