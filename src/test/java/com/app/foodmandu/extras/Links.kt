/*
 * Gives the emulated device a location and location permission, then launches DeepLinkActivity
 * with a VIEW intent for the URL and returns that activity.
 */
package com.app.foodmandu.extras

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import com.app.foodmandu.AppDriver
import com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens a link as the system would, on a device that knows where it is. */
fun openLink(url: String): DeepLinkActivity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    // Tests read these coordinates back later, for example the latitude 27.71 in the stored
    // location and in shake-game claims.
    shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 27.71
        longitude = 85.32
        accuracy = 10f
    })
    return AppDriver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, DeepLinkActivity::class.java))
}
