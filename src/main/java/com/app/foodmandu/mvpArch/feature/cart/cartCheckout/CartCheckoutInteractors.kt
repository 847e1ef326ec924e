/*
 * Holds the checkout's repositories: one for validating and fetching checkout data, one for the
 * voucher vault, each created with its interactor.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.repository.CheckOutRepository
import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository

/** The checkout's validation API. */
class CartCheckoutInteractor {
    @JvmField
    val repository = CheckOutRepository()
}

/** The vouchers the checkout may apply or add. */
class VoucherVaultInteractor {
    @JvmField
    val repository = VoucherVaultRepository()
}
