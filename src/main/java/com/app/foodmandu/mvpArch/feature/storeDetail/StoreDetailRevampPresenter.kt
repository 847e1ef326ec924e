package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartInteractor

class StoreDetailRevampPresenter : BasePresenter<StoreDetailRevampView>() {
    /** The store's API, the cart and the favourites its requests go to. */
    @JvmField
    var interactor: StoreDetailInteractor? = StoreDetailInteractor()

    @JvmField
    val shoppingCartInteractor: ShoppingCartInteractor? = ShoppingCartInteractor()
}
