/*
 * Of these methods, only showErrorMessage flips the fragment's heart back; showDefaultError writes
 * a fixed fallback text and onCartLoaded closes the dialog.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The add-to-cart dialog as its presenter and ShoppingCartCallback drive it. */
interface ShoppingCartDialogView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun onCartLoaded()
    fun showErrorMessage(message: String?)
    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse)
    fun showDefaultError()
}
