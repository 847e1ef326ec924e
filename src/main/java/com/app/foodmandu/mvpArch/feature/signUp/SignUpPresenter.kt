/*
 * Owns a SignUpInteractor and lets the fragment's ActionTask and a PresenterTask act on the form;
 * as with Mosby's ifViewAttached, both do nothing while no view is attached.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import apirequests.PresenterTask
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/** Checks the sign-up form and creates the account. */
class SignUpPresenter : BasePresenter<SignUpView>() {
    val interactor = SignUpInteractor()

    /** Runs the sign-up request (PresenterTask 26) while the form is attached. */
    fun ifViewAttached(task: PresenterTask<SignUpView>) = ifViewAttached { task.run(it) }

    /** Runs the form's checks (ActionTask's sign-up kind) while the form is attached. */
    fun onView(action: MvpBasePresenter.ViewAction<in SignUpView>) = ifViewAttached { action.run(it) }
}
