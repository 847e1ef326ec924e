/*
 * Callbacks of the delete-account screen: progress on and off, a message that may be null, a form
 * to show that may also be null, and the deletion's success response.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The delete-account screen: the form from the server, then the deletion's result. */
interface DeleteAccountView : MvpView {
    fun showLoading()
    fun hideProgress()
    fun showErrorMessage(message: String?)
    fun showDeleteAccountForm(form: DeleteAccountFormResponse?)
    fun onAccountDeleted(response: GeneralSuccessResponse)
}
