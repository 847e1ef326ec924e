package com.app.foodmandu.mvpArch.feature.signUp

import apirequests.PresenterTask
import com.app.foodmandu.feature.shared.base.BasePresenter

/** Checks the sign-up form and creates the account. */
class SignUpPresenter : BasePresenter<SignUpView>() {
    val interactor = SignUpInteractor()

    /** Runs the sign-up request (PresenterTask 26) while the form is attached. */
    fun ifViewAttached(task: PresenterTask<SignUpView>) = ifViewAttached { task.run(it) }
}
