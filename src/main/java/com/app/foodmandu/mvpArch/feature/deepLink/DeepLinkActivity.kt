package com.app.foodmandu.mvpArch.feature.deepLink

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import org.json.JSONObject

/**
 * Where a link opens the app: the location is taken, a session made if the user has none, then
 * the screen the link names is opened. The link is Branch's referring params once Branch has
 * initialised, else the intent's own URL; both name the screen with "type" (Predict & Win with the
 * order's number, the shake game, or a web page with its "url" and "title").
 */
class DeepLinkActivity : BaseMvpActivity(), DeepLinkView {
    @JvmField
    var locationManager: LocationManager? = null
    var isBranchInitialized = false
    var branchReferringParams: JSONObject? = null
    private var locationTaken = false
    private var sessionReady = false
    private var linkHandled = false

    override fun createPresenter() = DeepLinkPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        getLastLocationAndSet()
    }

    /** The most accurate last known location (DeepLinkRunnable), else the fused one. */
    private fun getLastLocationAndSet() {
        Handler(Looper.getMainLooper()).post(DeepLinkRunnable(this, 1))
    }

    fun onLocationReceived(location: Location) {
        LocationPreference.latitude = location.latitude.toString()
        LocationPreference.longitude = location.longitude.toString()
        onLocationTaken()
    }

    /** No location now: the link goes on with the stored one. */
    fun onLocationUnavailable() = onLocationTaken()

    private fun onLocationTaken() {
        if (locationTaken) return
        locationTaken = true
        when {
            !Util.getAccessToken().isNullOrEmpty() -> onSessionReady()
            // a social sign-in's user signs in again with the provider's current token
            !Prefs.getString("pref_social_token", null).isNullOrEmpty() -> Handler(Looper.getMainLooper()).post(DeepLinkRunnable(this, 0))
            else -> (presenter as DeepLinkPresenter).guestLogin(Util.getDeviceId())
        }
    }

    fun loginWithSocialToken(deviceId: String) {
        (presenter as DeepLinkPresenter).socialLogin(Prefs.getString("pref_social_token", null), deviceId)
    }

    /** Signed in again: the session is kept. Without it the social token is dropped and the link opens as a guest. */
    override fun onSocialLoginResult(success: Boolean, result: Any?) {
        if (success) {
            val login = result as LoginResponseDto
            Prefs.putString("key_prefs_access_token", login.accessToken)
            Prefs.putString("key_prefs_token_type", login.tokenType)
            Util.setLoggedIn(true)
            onSessionReady()
        } else {
            Prefs.remove("pref_social_token")
            (presenter as DeepLinkPresenter).guestLogin(Util.getDeviceId())
        }
    }

    override fun onSessionReady() {
        sessionReady = true
        handleDeepLink()
    }

    /** Opens the screen the link names once the session is ready; an unknown link starts the app. */
    fun handleDeepLink() {
        if (!sessionReady || linkHandled) return
        linkHandled = true
        when (linkValue(KEY_TYPE)) {
            TYPE_PREDICT_AND_WIN -> startActivity(Intent(this, MatchPredictionActivity::class.java)
                .putExtra(MatchPredictionActivity.EXTRA_ORDER_NUMBER, linkValue(KEY_ORDER_NUMBER)))
            TYPE_SHAKE -> startActivity(Intent(this, OffersOnDeviceShakeActivity::class.java))
            TYPE_URL -> Routes.navigate(this, MenuType.URL, linkValue(KEY_URL), linkValue(KEY_TITLE).orEmpty())
            else -> startActivity(Intent(this, SplashScreenActivity::class.java))
        }
        finish()
    }

    private fun linkValue(key: String): String? =
        branchReferringParams?.optString(key)?.takeIf { it.isNotEmpty() } ?: intent.data?.getQueryParameter(key)

    override fun showError(message: String?) {
        findViewById<View>(R.id.progressBar)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvMessage)!!.text = message ?: getString(R.string.something_went_wrong)
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_ORDER_NUMBER = "orderNumber"
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val TYPE_PREDICT_AND_WIN = "predictandwin"
        const val TYPE_SHAKE = "shake"
        const val TYPE_URL = "url"
    }
}
