/*
 * Presenter of the voucher vault; it holds its own checkout voucher interactor, exposed to Java as
 * a field.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.VoucherVaultInteractor

/** Lists and adds the user's vouchers with the session's token. */
class VoucherVaultPresenter : BasePresenter<VoucherVaultView>() {
    @JvmField val interactor = VoucherVaultInteractor()
}
