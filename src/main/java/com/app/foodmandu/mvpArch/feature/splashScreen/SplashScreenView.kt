/*
 * The calls a splash presenter makes on its screen: progress on or off, an error message, opening
 * the main screen, and a social login response delivered with its SocialLogin.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.hannesdorfmann.mosby3.mvp.MvpView

interface SplashScreenView : MvpView {
    fun showProgress(show: Boolean)
    fun showError(message: String?)
    fun openMainScreen()
    fun onSocialLoginResponse(response: LoginResponseDto, socialLogin: SocialLogin)
}
