/*
 * Gives the cart presenter one ShoppingCartInteractor, made with it; its view is typed only as
 * Mosby's MvpView, which has no methods of its own.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartInteractor
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The shopping cart's presenter: the user's carts come through its interactor. */
class ShoppingCartPresenter : BasePresenter<MvpView>() {
    val interactor = ShoppingCartInteractor()
}
