/*
 * Application startup: brings up preferences, utilities and the ActiveAndroid database, reads the
 * device id, routes Branch through the app's OkHttp client, installs the Rx error handler, then
 * starts Firebase and Facebook.
 */
package com.app.foodmandu

import android.app.Application
import app.addresses.DispatchFunction
import com.activeandroid.ActiveAndroid
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import io.branch.referral.Branch
import io.reactivex.plugins.RxJavaPlugins

/** The app's Application: opens the settings, the local database, Branch and the SDKs before any screen. */
open class FoodmanduApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
        Util.init(this)
        ActiveAndroid.initialize(this)
        Constants.deviceId = PrefUtils.getDeviceId()
        // Branch's deep links: its session starts where a link opens the app (DeepLinkActivity). No
        // store's install referrer is waited for: the other stores' referrer clients are not linked in.
        Branch.setPlayStoreReferrerCheckTimeout(0)
        // Routing Branch through ApiClient.branchRemoteInterface makes its calls share the app's
        // OkHttp client and its host override.
        Branch.getAutoInstance(this).setBranchRemoteInterface(ApiClient.branchRemoteInterface)
        initRxErrorHandler()
        // the SDKs read their settings from the manifest and the resources (strings_sdk.xml)
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(this)
    }

    /** Rx errors no subscriber can take any more (after dispose) are logged, not thrown. */
    private fun initRxErrorHandler() {
        // Without a handler set, RxJava passes such errors to the thread's uncaught-exception
        // handler; a new DispatchFunction kind 24 takes each one instead.
        RxJavaPlugins.setErrorHandler { DispatchFunction(24)(it) }
    }
}
