package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartInteractor

class StoreDetailRevampPresenter : BasePresenter<StoreDetailRevampView>() {
    /** The user's carts, refreshed with the store. */
    val shoppingCartInteractor: ShoppingCartInteractor? = ShoppingCartInteractor()
}
