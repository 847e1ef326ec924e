/*
 * Callbacks the login screen receives: progress on and off, then either the server's login
 * response or an error message that may be null.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.login.LoginResponseDto
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The login form: the progress while the credentials are checked, then the session or the error. */
interface LoginView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun onLoginSuccess(response: LoginResponseDto)
    fun showLoginError(message: String?)
}
