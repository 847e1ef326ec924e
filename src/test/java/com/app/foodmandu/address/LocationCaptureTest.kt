/*
 * Checks how the splash records the device's location. With fine location granted and a last known
 * GPS fix set on the shadow LocationManager, the fix is stored as strings in LocationPreference
 * and the app goes on to PreferredLocationActivity. Without a fix, both stored values become "0".
 * Both are reset to "0" after each test, so the next test starts from the same values.
 */
package com.app.foodmandu.address

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.more.ScreenTap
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

    /** The device, with location allowed, is at [latitude], [longitude]; the app starts from the launcher. */
    private fun launchAt(latitude: Double, longitude: Double): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Granting on the shadow application lets the app's permission check pass without a
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude }
        // The fix is set on the GPS provider, the one the app is expected to read.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        return AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
    }

    @Test
    fun theSplashKeepsTheDevicesLastKnownLocationAndAsksWhereToDeliver() {
        val next = launchAt(27.7154, 85.3123)
        assertTrue(next is PreferredLocationActivity)
        assertEquals("Splash", (next as PreferredLocationActivity).launchSource)
        // The doubles are kept as their strings, e.g. 27.7154 becomes "27.7154"; comparing pairs
        // checks both values at once.
        assertEquals("27.7154" to "85.3123", LocationPreference.latitude to LocationPreference.longitude)
    }

    @Test
    fun theAccountTabsLogInDeliversToTheDevicesLocationAgain() {
        val chooser = launchAt(27.7215, 85.362)
        chooser.findViewById<View>(R.id.btnContinue)!!.performClick()
        val main: MainActivity = AppDriver.next(chooser)
        val root = main.window.decorView
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_account
        // "Log in" clears the kept location and opens a guest session, then the login screen
        AppDriver.waitUntil { main.findViewById<View>(R.id.layoutToolbarAction)?.isShown == true }
        main.findViewById<View>(R.id.layoutToolbarAction)!!.performClick()
        AppDriver.waitUntil { main.findViewById<View>(R.id.btnLogin)?.isShown == true }
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_home
        // tapUntil keeps tapping "See more" until a fragment is pushed onto the back stack,
        // because the row may not be ready for the first tap.
        AppDriver.tapUntil({ ScreenTap.find(root, "See more") }) { main.supportFragmentManager.backStackEntryCount > 0 }
        // A distance in the row shows the list is again measured from a location after the login
        // cleared the kept one.
        AppDriver.waitUntil { ScreenText.lines(root).any { it.endsWith("Momo · 4.6 · 4.3 km") } }
    }

    @Test
    fun withoutAKnownLocationTheLocationStaysZero() {
        // A nonzero latitude is set first, so the test proves the splash resets it rather than
        // leaving the default.
        LocationPreference.latitude = "27.7"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Only the splash is launched: the reset happens while it starts.
        AppDriver.launch<SplashScreenActivity>(AppDriver.launcherIntent())
        assertEquals("0" to "0", LocationPreference.latitude to LocationPreference.longitude)
    }
}
