/*
 * Presenter for the profile form: each presenter owns its own interactor and runs view actions
 * only while a view is attached, dropping any action sent after detach.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/** Loads the signed-in user's profile and sends the edited one. */
class UpdateProfilePresenter : BasePresenter<UpdateProfileView>() {
    val interactor = UpdateProfileInteractor()

    /** Runs the form's action on the view; the action asks for the token itself when it sends. */
    fun callWithToken(action: MvpBasePresenter.ViewAction<in UpdateProfileView>) = ifViewAttached { action.run(it) }
}
