/*
 * Starts the session a deep link needs: either a guest sign-in with the device id, or a repeat
 * sign-in with the stored social token. Results are handled on the main thread, and view callbacks
 * are sent only while the view is attached.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.util.prefs.Prefs
import io.reactivex.android.schedulers.AndroidSchedulers

/** The session a deep link opens with: a guest one, or the social sign-in's again. */
class DeepLinkPresenter : BasePresenter<DeepLinkView>() {
    private val repository = SplashScreenRepository()

    fun guestLogin(deviceId: String) {
        compositeDisposable.add(repository.guestLogin("client_credentials", deviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ login ->
                Prefs.putString("key_prefs_access_token", login.accessToken)
                Prefs.putString("key_prefs_token_type", login.tokenType)
                // The tokens are saved before the view is told, and they stay saved even when no
                // view is attached.
                ifViewAttached { it.onSessionReady() }
            }, { error -> ifViewAttached { it.showError(error.message) } }))
    }

    fun socialLogin(socialToken: String?, deviceId: String) {
        // Saving the result is left to the activity; a failure hands over only the error's
        // message, which may be null.
        compositeDisposable.add(repository.socialLogin(socialToken, deviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ login -> ifViewAttached { it.onSocialLoginResult(true, login) } },
                { error -> ifViewAttached { it.onSocialLoginResult(false, error.message) } }))
    }
}
