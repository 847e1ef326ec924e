/*
 * Requests a guest token using the client-credentials grant and the device id. Set isGuestLogin
 * and listener before calling login.
 */
package com.app.foodmandu.feature.http

import android.content.Context
import com.app.foodmandu.model.listener.GuestLoginHttpListener
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.HttpConstants
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import io.reactivex.android.schedulers.AndroidSchedulers

/** Opens a new guest session (as after a logout); the status reaches the listener on the main thread. */
class GuestLoginHttpService {
    var isGuestLogin = false
    var context: Context? = null
    var listener: GuestLoginHttpListener? = null

    fun login() {
        SplashScreenRepository().guestLogin("client_credentials", PrefUtils.getDeviceId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ session ->
                Prefs.putString("key_prefs_access_token", session.accessToken)
                Prefs.putString("key_prefs_token_type", session.tokenType)
                // The user is marked as logged out only when isGuestLogin is set; the token and
                // its type are stored either way.
                if (isGuestLogin) Util.setLoggedIn(false)
                // Success reports HttpConstants.statusCode with no message, and failure reports 0
                // with the error message. A null listener hears nothing.
                listener?.setGuestLoginStatus(HttpConstants.statusCode, null)
            }, { error -> listener?.setGuestLoginStatus(0, error.message) })
    }
}
