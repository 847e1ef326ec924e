package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.feature.shared.base.BasePresenter

/** Checks the sign-up form and creates the account. */
class SignUpPresenter : BasePresenter<SignUpView>() {
    val interactor = SignUpInteractor()
}
