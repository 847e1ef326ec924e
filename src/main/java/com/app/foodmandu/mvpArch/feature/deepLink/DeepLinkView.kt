/*
 * Declares the callbacks the deep-link presenter sends: a ready session, a social sign-in's
 * result, or an error message to show.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import com.hannesdorfmann.mosby3.mvp.MvpView

interface DeepLinkView : MvpView {
    /** The user has a session: the link can be opened. */
    fun onSessionReady()

    /** A social sign-in's outcome: the new session, or why there is none (null without a token). */
    fun onSocialLoginResult(success: Boolean, result: Any?)

    fun showError(message: String?)
}
