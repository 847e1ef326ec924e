package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The user's voucher vault: listing and adding vouchers. */
class VoucherVaultRepository : BaseRepository()
