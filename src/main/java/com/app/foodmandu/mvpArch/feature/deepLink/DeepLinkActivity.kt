/*
 * Starts the app from a link once two things are in place: a session, and Branch's answer with the
 * link's params. Location comes first: the stored location is refreshed if the device has one.
 * Only then is a session chosen, in this order: the stored token, a repeat social sign-in, or a
 * guest sign-in. handleDeepLink is where the two meet; it returns until both are ready, opens the
 * target at most once, then finishes. takeLink lets the main screen read the vendor, store or
 * category link this activity put on its intent.
 */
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
import app.rx.adapter.CallbackAdapter
import com.app.foodmandu.R
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * Where a link opens the app: the location is taken, a session made if the user has none, and
 * Branch's session started; once both are ready the screen the link names is opened. The link is
 * Branch's referring params, which name the screen with "type" (Predict & Win with the order's
 * number, the shake game, a web page with its "url" and "title", or a vendor, a store or a
 * category with its "id", opened over the main screen by the home's link router).
 */
class DeepLinkActivity : BaseMvpActivity(), DeepLinkView {
    @JvmField
    var locationManager: LocationManager? = null
    /**
     * handleDeepLink returns until this is true.
     */
    var isBranchInitialized = false
    /**
     * The link's params; through linkValue, missing keys read as null.
     */
    var branchReferringParams: JSONObject? = null
    /**
     * Makes onLocationTaken act once, even if both the found and the missing location callbacks
     * fire.
     */
    private var locationTaken = false
    private var sessionReady = false
    /**
     * Makes handleDeepLink open a screen once, however often it is called after both are ready.
     */
    private var linkHandled = false

    override fun createPresenter() = DeepLinkPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        getLastLocationAndSet()
    }

    /**
     * Branch's session for the link, a new one even while the app runs (a link tapped in the app);
     * its answer comes to CallbackAdapter.onInitFinished.
     */
    override fun onStart() {
        super.onStart()
        // Set before init so Branch sees it on this intent.
        intent.putExtra("branch_force_new_session", true)
        Branch.sessionBuilder(this).withCallback(CallbackAdapter(this, 0)).withData(intent.data).init()
    }

    /** The most accurate last known location (DeepLinkRunnable), else the fused one. */
    private fun getLastLocationAndSet() {
        // Posted to the main looper so the lookup runs after onCreate has returned.
        Handler(Looper.getMainLooper()).post(DeepLinkRunnable(this, 1))
    }

    fun onLocationReceived(location: Location) {
        // Stored as strings in LocationPreference, where the map screen treats "0" for both
        // coordinates as no location.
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
            // Checked in order: an existing access token skips sign-in, a stored social token
            // signs in again, and only otherwise is a guest session requested with the device id.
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
            // Saves the new token and its type and marks the user signed in; the guest path only
            // saves the token.
            Prefs.putString("key_prefs_access_token", login.accessToken)
            Prefs.putString("key_prefs_token_type", login.tokenType)
            Util.setLoggedIn(true)
            onSessionReady()
        } else {
            // Dropped so later links go straight to a guest session instead of retrying.
            Prefs.remove("pref_social_token")
            (presenter as DeepLinkPresenter).guestLogin(Util.getDeviceId())
        }
    }

    override fun onSessionReady() {
        sessionReady = true
        handleDeepLink()
    }

    /** Opens the screen the link names once the session and Branch are ready; an unknown link starts the app. */
    fun handleDeepLink() {
        // Example: if the session is ready before Branch answers, this returns and opens nothing
        // until it is called again with both ready.
        if (!sessionReady || !isBranchInitialized || linkHandled) return
        linkHandled = true
        // A missing or empty type reaches else and starts the splash screen.
        when (linkValue(KEY_TYPE)) {
            TYPE_PREDICT_AND_WIN -> startActivity(Intent(this, MatchPredictionActivity::class.java)
                .putExtra(MatchPredictionActivity.EXTRA_ORDER_NUMBER, linkValue(KEY_ORDER_NUMBER)))
            TYPE_SHAKE -> startActivity(Intent(this, OffersOnDeviceShakeActivity::class.java))
            TYPE_URL -> Routes.navigate(this, MenuType.URL, linkValue(KEY_URL), linkValue(KEY_TITLE).orEmpty())
            // Vendor and store both travel as "VENDOR" and category as "CATEGORY"; an id of "123"
            // becomes 123, while a missing or non-numeric one becomes 0.
            TYPE_VENDOR, TYPE_STORE, TYPE_CATEGORY -> startActivity(Intent(this, MainActivity::class.java)
                .putExtra(EXTRA_LINK_TYPE, if (linkValue(KEY_TYPE) == TYPE_CATEGORY) "CATEGORY" else "VENDOR")
                .putExtra(EXTRA_LINK_ID, linkValue(KEY_ID)?.toLongOrNull() ?: 0L)
                .putExtra(EXTRA_LINK_TITLE, linkValue(KEY_TITLE)))
            else -> startActivity(Intent(this, SplashScreenActivity::class.java))
        }
        // Finished right after the target starts, so back does not return to this screen.
        finish()
    }

    /**
     * optString gives an empty string for a missing key, so missing and empty both read as null.
     */
    private fun linkValue(key: String): String? = branchReferringParams?.optString(key)?.takeIf { it.isNotEmpty() }

    override fun showError(message: String?) {
        // The activity stays open with the message, and no screen is opened.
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
        const val KEY_ID = "id"
        const val TYPE_VENDOR = "vendor"
        const val TYPE_STORE = "store"
        const val TYPE_CATEGORY = "category"
        private const val EXTRA_LINK_TYPE = "linkType"
        private const val EXTRA_LINK_ID = "linkId"
        private const val EXTRA_LINK_TITLE = "linkTitle"

        /** The link a vendor, store or category link handed the main screen, as the home's router takes it; taken once. */
        @JvmStatic
        fun takeLink(intent: Intent): Link? {
            val linkType = intent.getStringExtra(EXTRA_LINK_TYPE) ?: return null
            // Removed so a second call on the same intent returns null and the link is routed only
            // once.
            intent.removeExtra(EXTRA_LINK_TYPE)
            return Link().apply {
                type = linkType
                vendor_id = intent.getLongExtra(EXTRA_LINK_ID, 0L)
                // The one id fills both vendor_id and category_id, so the router finds it for
                // either type.
                category_id = vendor_id
                layoutName = intent.getStringExtra(EXTRA_LINK_TITLE)
            }
        }
    }
}
