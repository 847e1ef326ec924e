/*
 * SignUpFragment shows each error on its own EditText, taking the text from the caller for email
 * and passwords and using fixed strings for the rest, and hides progress before either result.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The sign-up form: an error per field (all shown together), then the sign-up's result. */
interface SignUpView : MvpView {
    fun showEmailError(message: String?)
    fun showPasswordError(message: String?)
    fun showConfirmPasswordError(message: String?)
    fun showNameError()
    fun showLastNameError()
    fun showPhoneError()
    fun showPasswordMismatch()
    fun showProgress()
    fun hideProgress()
    fun onSignUpSuccess(response: GeneralSuccessResponse)
    fun showErrorMessage(message: String?)
}
