/*
 * Serves the cart screen: it holds the interactors its actions use and runs view actions only
 * while a CartFragmentView is attached. The fragment attaches itself and then sends each request
 * as a ViewAction through onView or callWithToken. With no view attached, the action is dropped
 * without a call.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.mvpArch.feature.cart.CartConfirmInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

class CartFragmentPresenter : BasePresenter<CartFragmentView>() {
    /**
     * Each presenter builds its own interactors, and they live as long as the presenter.
     */
    val cartConfirmInteractor = CartConfirmInteractor()
    @JvmField val storeDetailInteractor = StoreDetailInteractor()
    @JvmField val shoppingCartDialogInteractor = ShoppingCartDialogInteractor()
    @JvmField val shoppingCartInteractor: ShoppingCartInteractor? = ShoppingCartInteractor()
    @JvmField val interactor = ShoppingCartInteractor()

    /** Runs the cart screen's action on the view; the action asks for the token itself when it sends. */
    fun callWithToken(action: MvpBasePresenter.ViewAction<in CartFragmentView>) = ifViewAttached { action.run(it) }

    /** Orders the cart's total rows by their rowId. */
    class RowIdComparator : Comparator<ShoppingCartTotals> {
        /**
         * Sorts in ascending rowId order: rows 3, 1, 2 come out as 1, 2, 3.
         */
        override fun compare(first: ShoppingCartTotals, second: ShoppingCartTotals) = first.rowId.compareTo(second.rowId)
    }

    /** Runs an action on the screen while it is attached. */
    fun onView(action: MvpBasePresenter.ViewAction<in CartFragmentView>) = ifViewAttached { action.run(it) }
}
