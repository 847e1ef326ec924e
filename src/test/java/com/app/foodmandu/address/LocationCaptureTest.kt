package com.app.foodmandu.address

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import com.app.foodmandu.AppDriver
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.util.LocationPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationCaptureTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() {
        server.stop()
        LocationPreference.latitude = "0"
        LocationPreference.longitude = "0"
    }

    @Test
    fun theSplashKeepsTheDevicesLastKnownLocationAndAsksWhereToDeliver() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 27.7154; longitude = 85.3123 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)

        val next: Activity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        assertTrue(next is PreferredLocationActivity)
        assertEquals("Splash", (next as PreferredLocationActivity).launchSource)
        assertEquals("27.7154" to "85.3123", LocationPreference.latitude to LocationPreference.longitude)
    }

    @Test
    fun withoutAKnownLocationTheLocationStaysZero() {
        LocationPreference.latitude = "27.7"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AppDriver.launch<SplashScreenActivity>(AppDriver.launcherIntent())
        assertEquals("0" to "0", LocationPreference.latitude to LocationPreference.longitude)
    }
}
