/*
 * Callbacks of the note screen: a progress toggle, the loaded form (never null here), and an error
 * message that may be null.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The note shown before an account is deleted: what is lost with it. */
interface DeleteAccountImportantNoteView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showNote(form: DeleteAccountFormResponse)
    fun showError(message: String?)
}
