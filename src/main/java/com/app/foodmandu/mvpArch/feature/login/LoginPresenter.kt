/*
 * Keeps the login interactor in a nullable field visible to Java, and runs view actions only while
 * a login view is attached, dropping them otherwise.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.feature.shared.base.BasePresenter

/** The login screen's presenter; the login request goes through its interactor's repository. */
class LoginPresenter : BasePresenter<LoginView>() {
    @JvmField
    var loginInteractor: LoginInteractor? = LoginInteractor()

    /** Runs the login request (ApiRequestAction 1) while the form is attached. */
    fun onView(action: ViewAction<in LoginView>) = ifViewAttached { action.run(it) }
}
