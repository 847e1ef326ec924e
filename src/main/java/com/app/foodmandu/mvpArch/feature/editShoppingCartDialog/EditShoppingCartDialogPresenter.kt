/*
 * Presenter for the edit-cart dialog: it owns an interactor holding the cart repositories, and it
 * runs a view action only while a view is attached, so actions that arrive while detached are
 * dropped.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.app.foodmandu.feature.shared.base.BasePresenter

class EditShoppingCartDialogPresenter : BasePresenter<EditShoppingCartDialogView>() {
    val interactor = EditShoppingCartDialogInteractor()

    /** Runs an action on the screen while it is attached. */
    fun onView(action: MvpBasePresenter.ViewAction<in EditShoppingCartDialogView>) = ifViewAttached { action.run(it) }
}
