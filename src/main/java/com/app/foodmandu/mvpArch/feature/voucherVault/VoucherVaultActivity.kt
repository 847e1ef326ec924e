package com.app.foodmandu.mvpArch.feature.voucherVault

import androidx.appcompat.app.AppCompatActivity

/** The voucher vault screen. */
class VoucherVaultActivity : AppCompatActivity() {
    companion object {
        /** The Compose stability flag of the class (0: stable). */
        @JvmField
        val stability = 0
    }
}
