/*
 * Declares what the change-password presenter drives: each field's error is shown and cleared on
 * its own, a new-versus-confirm mismatch has its own error, and a request ends with either the
 * success response or a failure message.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The change-password form: an error per field, the progress and the result. */
interface ChangePasswordView : MvpView {
    fun showCurrentPasswordError()
    fun clearCurrentPasswordError()
    fun showNewPasswordError()
    fun clearNewPasswordError()
    fun showConfirmPasswordError()
    fun clearConfirmPasswordError()
    fun showPasswordMismatchError()
    fun showLoading()
    fun showProgress()
    fun hideProgress()
    fun onPasswordChanged(response: GeneralSuccessResponse)
    fun showPasswordError(message: String?)
}
