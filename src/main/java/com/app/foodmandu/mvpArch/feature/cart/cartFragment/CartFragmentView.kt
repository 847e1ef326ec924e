package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.feature.shared.base.BaseView

/** The cart screen: one vendor's cart lines and what is done to them. */
interface CartFragmentView : BaseView {
    fun removeCartItem(productId: Int?)
    fun onCartUpdateError(message: String?)
    fun showCartError(message: String?)
}
