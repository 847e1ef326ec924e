/*
 * Runs one of two deep-link tasks on the activity, chosen by mode. Mode 0 stores the current
 * social login token and starts a login, and any other mode finds a device location and hands it
 * to the activity. The runnable keeps only the activity and mode it was built with. It reads the
 * activity's location manager each time it runs, so that manager may change between construction
 * and run.
 */
package com.app.foodmandu.mvpArch.feature.deepLink;

import android.location.Location;
import android.location.LocationManager;

import com.app.foodmandu.util.FusedLocationUtil;
import com.app.foodmandu.util.PermissionUtils;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.prefs.Prefs;
import com.facebook.AccessToken;

import java.util.List;

public final class DeepLinkRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 for social login, and any other value for the location lookup.
     */
    public final int mode;

    public final DeepLinkActivity activity;

    public DeepLinkRunnable(DeepLinkActivity deepLinkActivity, int mode) {
        this.mode = mode;
        this.activity = deepLinkActivity;
    }

    @Override
    public final void run() {
        Location location;
        Location bestLocation = null;
        DeepLinkActivity deepLinkActivity = this.activity;
        switch (this.mode) {
            case 0:
                AccessToken accessToken = AccessToken.Companion.getCurrentAccessToken();
                // A missing token, or one without its token text, reports a failed login with no data
                // and stores nothing.
                if ((accessToken != null ? accessToken.getToken() : null) == null) {
                    deepLinkActivity.onSocialLoginResult(false, null);
                    return;
                } else {
                    // The token is written to preferences before the login call starts;
                    // loginWithSocialToken receives only the device id, not the token.
                    Prefs.putString("pref_social_token", accessToken.getToken());
                    deepLinkActivity.loginWithSocialToken(Util.getDeviceId());
                    return;
                }
            default:
                LocationManager locationManager = deepLinkActivity.locationManager;
                List<String> providers = locationManager != null ? locationManager.getProviders(true) : null;
                // Keep the most accurate last known location among the enabled providers
                if (PermissionUtils.isPermissionGranted(deepLinkActivity) && providers != null) {
                    for (String provider : providers) {
                        LocationManager locationManager2 = deepLinkActivity.locationManager;
                        if (locationManager2 != null) {
                            location = locationManager2.getLastKnownLocation(provider);
                        } else {
                            location = null;
                        }
                        // A lower accuracy value means a tighter radius, so a fix replaces the
                        // current best only if it is strictly smaller. For example, 12 m from one
                        // provider replaces 40 m from another, while a tie keeps the fix seen
                        // first.
                        if (location != null && (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy())) {
                            bestLocation = location;
                        }
                    }
                }
                // Without permission, providers or any cached fix, two fused-location lookups are
                // started, one with a found callback and one with a missing callback. Otherwise
                // the best fix goes straight to the activity.
                if (bestLocation == null) {
                    FusedLocationUtil.fetchLastLocation(deepLinkActivity, new DeepLinkLocationFoundCallback(deepLinkActivity));
                    FusedLocationUtil.fetchLastLocation(deepLinkActivity, new DeepLinkLocationMissingCallback(deepLinkActivity));
                    return;
                } else {
                    deepLinkActivity.onLocationReceived(bestLocation);
                    return;
                }
        }
    }
}
