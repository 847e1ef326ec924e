/*
 * loadData picks a start: a kept session, a guest sign-in, or the socialLogin branch when only a
 * social login is stored. A kept or guest session then chains into token registration, which
 * registerToken skips for an empty token, and the home layout request. A failed social sign-in
 * drops its token and calls loadData again. Every subscription goes into compositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.os.Handler
import android.os.Looper
import app.callbacks.ActionCallback
import app.callbacks3.SplashMessageHandler
import app.callbacks3.TokenFunction
import com.app.foodmandu.util.constants.HttpConstants
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.login.LoginInteractor
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The splash's start: a guest session when the user has none, the push token registered, then
 * the home page layout fetched and prepared for the main screen.
 */
class SplashScreenPresenter(private val activity: BaseMvpActivity?) : BasePresenter<SplashScreenView>() {
    val splashScreenInteractor = SplashScreenInteractor()
    val loginInteractor = LoginInteractor()

    fun loadData(fcmToken: String) {
        // An empty fcmToken falls back to the stored device id, and to "" when none is stored, so
        // loadData("") registers that id.
        val deviceToken = fcmToken.ifEmpty { PrefUtils.getDeviceId().orEmpty() }
        val repository = splashScreenInteractor.repository
        ifViewAttached { it.showProgress(true) }
        val storedSession = !Util.getAccessToken().isNullOrEmpty()
        val socialLogin = Util.getSocialLogin()
        // Returns into the social branch, which is given fcmToken as received, not deviceToken.
        if (!storedSession && socialLogin != null) return socialLogin(socialLogin, fcmToken)
        val session: Single<Any> = if (!storedSession) {
            // The tokens are written inside map, so they are stored before registration and the
            // layout request are subscribed.
            repository.guestLogin("client_credentials", deviceToken).map { login ->
                Prefs.putString("key_prefs_access_token", login.accessToken)
                Prefs.putString("key_prefs_token_type", login.tokenType)
                login
            }
        } else Single.just(Unit)
        // The layout is handed on on the main thread; the listener is null when the activity does
        // not implement HomeCategoriesListener.
        compositeDisposable.add(session
            .flatMap { registerToken(deviceToken) }
            .flatMap { repository.getHomePageLayout(LocationPreference.latitude, LocationPreference.longitude) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ layout ->
                MultiResponseCallback(this, 13, activity, activity as? HomeCategoriesHttpService.HomeCategoriesListener)(layout)
            }, { error ->
                // a kept session the server no longer knows is wiped and the start runs again as a guest
                if (storedSession && HttpConstants.statusCode == 401 && activity is SplashScreenActivity) {
                    // Posted through the main looper, so the restart runs after this error
                    // callback has returned.
                    Handler(Looper.getMainLooper(), SplashMessageHandler(activity, 0)).sendEmptyMessage(3)
                } else ifViewAttached {
                    it.showProgress(false)
                    it.showError(error.message)
                }
            }))
    }

    /** A social sign-in's user signs in again (ActionCallback 7); without a session the token is dropped and the start goes on as a guest. */
    private fun socialLogin(socialLogin: SocialLogin, fcmToken: String) {
        // Sends Util.getDeviceId, not the deviceToken that loadData derived.
        compositeDisposable.add(splashScreenInteractor.repository.socialLogin(socialLogin.token, Util.getDeviceId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ login -> ifViewAttached { ActionCallback(it, socialLogin, 7)(login) } },
                { Prefs.remove("pref_social_token"); loadData(fcmToken) }))
    }

    /** A failed registration does not stop the start; it is sent again on the next start. */
    @Suppress("UNCHECKED_CAST")
    private fun registerToken(deviceToken: String): Single<Any> =
        if (deviceToken.isEmpty()) Single.just(Unit)
        else (TokenFunction(this, 1).invoke(deviceToken) as SingleSource<Any>).let { Single.wrap(it) }.onErrorReturnItem(Unit)
}
