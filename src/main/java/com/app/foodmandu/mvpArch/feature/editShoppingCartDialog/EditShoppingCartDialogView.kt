/*
 * Contract the edit-cart dialog implements: progress is shown and hidden around each request,
 * which then ends in either the update callback or an error message that may be null.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The dialog that changes one line of the cart: its quantity, note and favourite, or removes it. */
interface EditShoppingCartDialogView : MvpView {
    fun showProgress()
    fun hideProgress()

    /** The line was changed or removed on the server and in the stored cart. */
    fun onCartUpdated()
    fun showErrorMessage(message: String?)
}
