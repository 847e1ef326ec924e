package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.feature.shared.base.BasePresenter

class CartFragmentPresenter : BasePresenter<CartFragmentView>()
