/*
 * Presenter for the change-password form. It owns an interactor that holds the repository, and
 * callWithToken runs a form action against the view only while one is attached; otherwise the
 * action is dropped.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/** Checks the change-password form and sends it with the session's token. */
class ChangePasswordPresenter : BasePresenter<ChangePasswordView>() {
    val interactor = ChangePasswordInteractor()

    /** Runs the form's action on the view; the action asks for the token itself when it sends. */
    fun callWithToken(action: MvpBasePresenter.ViewAction<in ChangePasswordView>) = ifViewAttached { action.run(it) }
}
