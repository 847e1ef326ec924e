package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Places orders, prices carts, lists the active vouchers and reaches the payment gateways. */
class CartConfirmRepository : BaseRepository()
