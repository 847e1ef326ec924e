package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.cart.CartConfirmInteractor

class CartFragmentPresenter : BasePresenter<CartFragmentView>() {
    val cartConfirmInteractor = CartConfirmInteractor()
}
