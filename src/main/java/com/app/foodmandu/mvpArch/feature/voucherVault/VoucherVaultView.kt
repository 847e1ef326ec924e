/*
 * Callbacks of the voucher vault: a progress toggle, the filtered list (which may be empty), the
 * success response of adding a code, and an error message that may be null.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The voucher vault: the user's vouchers by type and status, and adding one by its code. */
interface VoucherVaultView : MvpView {
    fun showLoading()
    fun hideProgress()
    fun showVouchers(vouchers: List<VoucherListResponse>)
    fun onSuccessResponse(response: GeneralSuccessResponse)
    fun showError(message: String?)
}
