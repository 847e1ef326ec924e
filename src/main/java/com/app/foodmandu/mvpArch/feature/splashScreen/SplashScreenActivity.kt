/*
 * Every start path ends in SplashScreenPresenter.loadData with an empty token. Without location
 * permission or without Play services it runs at once; otherwise it runs after the location
 * settings check, through onLocationSettingsSuccess, onLocationEnabled or onLocationDenied. The
 * presenter answers through SplashScreenView and HomeCategoriesListener, and openMainScreen starts
 * the next screen and finishes this one. onSocialLoginResponse stores the session and runs
 * loadData once more.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.addresses.DispatchFunction
import app.callbacks2.CallbackDispatcher
import app.callbacks3.LocationEnableCallback
import app.callbacks3.TaskDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.util.PermissionUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The launcher screen. It asks to turn on location when the app may use it, stores the push token
 * when Firebase is set up, then lets the presenter start the session and load the home page.
 */
class SplashScreenActivity : BaseMvpActivity(), SplashScreenView, HomeCategoriesHttpService.HomeCategoriesListener {
    /**
     * Declared before the launcher, since property initializers run in order and the launcher
     * takes it; it also takes the failed settings check.
     */
    private val locationEnableCallback = LocationEnableCallback(this)
    /**
     * Registered as a property, so it happens before the activity starts, as
     * registerForActivityResult requires.
     */
    val locationEnableActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), locationEnableCallback)

    override fun createPresenter() = SplashScreenPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // FirebaseMessaging.getInstance needs a default FirebaseApp, so the token is only asked
        // for when one exists.
        if (FirebaseApp.getApps(this).isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskDispatcher(0) as OnCompleteListener<String>)
        }
        // Without fine location permission, no location is read and the start goes straight on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Without Play services the fused location and the settings check never answer.
            if (!takeDeviceLocation(this)) {
                (presenter as SplashScreenPresenter).loadData("")
                return
            }
            // High accuracy every 10000 ms, that is 10 seconds; the request is only handed to the
            // settings check, and no updates are requested here.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build()
            LocationServices.getSettingsClient(this)
                .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
                .addOnSuccessListener { CallbackDispatcher(this, 10).invoke(it) }
                .addOnFailureListener(locationEnableCallback)
        } else {
            (presenter as SplashScreenPresenter).loadData("")
        }
    }

    /**
     * All three outcomes start the same way; "" makes the presenter fall back to the stored device
     * id.
     */
    fun onLocationSettingsSuccess() = (presenter as SplashScreenPresenter).loadData("")

    fun onLocationEnabled() = (presenter as SplashScreenPresenter).loadData("")

    fun onLocationDenied() = (presenter as SplashScreenPresenter).loadData("")

    override fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar)!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(message: String?) {
        // A null message shows the generic something_went_wrong text.
        findViewById<TextView>(R.id.tvMessage)!!.text = message ?: getString(R.string.something_went_wrong)
    }

    /** With the location permission and no delivery location chosen yet, the user chooses one first. */
    override fun openMainScreen() {
        if (PermissionUtils.isPermissionGranted(this) && !PrefUtils.isLocationPreferred()) {
            startActivity(Intent(this, PreferredLocationActivity::class.java).putExtra(PreferredLocationActivity.EXTRA_LAUNCH_SOURCE, "Splash"))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // finish removes the splash, so back does not return to it.
        finish()
    }

    override fun onHomeCategoriesReceived() = openMainScreen()

    /** A social sign-in gave a session: it is kept, then the start goes on as the user. */
    override fun onSocialLoginResponse(response: LoginResponseDto, socialLogin: SocialLogin) {
        // Stored before loadData, which checks for a stored access token first to choose between a
        // kept, social or guest start.
        Prefs.putString("key_prefs_access_token", response.accessToken)
        Prefs.putString("key_prefs_token_type", response.tokenType)
        Prefs.putString("pref_social_token", socialLogin.token)
        Util.setLoggedIn(true)
        (presenter as SplashScreenPresenter).loadData("")
    }

    companion object {
        /** The device's location is delivered to: its last known fix, then the fused one where Play services answer (false without them). */
        fun takeDeviceLocation(context: Context): Boolean {
            // getLastKnownLocation throws SecurityException without location permission, so
            // callers need it; onCreate checks it first.
            val locationManager = context.getSystemService(LocationManager::class.java)!!
            // getProviders(true) lists only enabled providers; the first with a known fix wins,
            // and null is dispatched when none has one.
            DispatchFunction(25).invoke(locationManager.getProviders(true).firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) })
            // The last known fix has already gone out when this returns false.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) return false
            // Returns true before the fused fix arrives, and that fix may be null; it is passed on
            // as it comes.
            LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { DispatchFunction(28).invoke(it) }
            return true
        }
    }
}
