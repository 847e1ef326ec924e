/*
 * Presenter of the delete-account screen: it owns an interactor and runs each view action only
 * while a view is attached, so actions sent after detach are dropped.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/** Loads the delete-account form and deletes the account. */
class DeleteAccountPresenter : BasePresenter<DeleteAccountView>() {
    val interactor = DeleteAccountInteractor()

    /** Runs the screen's action (form, deletion, cleanup) while the view is attached. */
    fun onView(action: MvpBasePresenter.ViewAction<in DeleteAccountView>) = ifViewAttached { action.run(it) }
}
