/*
 * Drives the delivery-location chooser that the splash opens for a signed-in user with location
 * allowed. It lists the saved addresses from the server and says whether a restaurant delivers to
 * the one picked. The choice is stored in LocationPreference, and the app continues to the home
 * screen. All four LocationPreference fields are reset after each test so no choice carries over.
 */
package com.app.foodmandu.address

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.util.LocationPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreferredLocationTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() {
        server.stop()
        LocationPreference.latitude = "0"
        LocationPreference.longitude = "0"
        LocationPreference.selectedLocation = null
        LocationPreference.userAddress = null
    }

    private fun text(a: Activity) = ScreenText.lines(a.window.decorView).joinToString("\n")

    /** Signed in once, the user allows location and starts the app again: the splash asks where to deliver. */
    private fun relaunchWithLocation(): PreferredLocationActivity {
        // The first launch only signs in; permission is granted before the second, so only that
        // launch reads a location and opens the chooser.
        AppDriver.signIn(AppDriver.next<MainActivity>(AppDriver.launch(AppDriver.launcherIntent())))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
    }

    @Test
    fun firstLaunchWithLocationPicksASavedAddressSeesItsRestaurantAndGoesHome() {
        val screen = relaunchWithLocation()
        screen.findViewById<View>(R.id.btnSavedAddresses)!!.performClick()
        AppDriver.waitUntil { text(screen).contains("Office: Durbar Marg 5") }
        // Position 1 picks the second saved address, titled Office, as the assertion below
        // confirms.
        screen.findViewById<RecyclerView>(R.id.rvLocations)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.waitUntil { text(screen).contains("delivers to this location") }
        // Picking an address sets both the kept latitude and the kept userAddress, checked
        // together as a pair.
        assertEquals("27.7117" to "Office", LocationPreference.latitude to LocationPreference.userAddress?.addressTitle)

        screen.findViewById<View>(R.id.btnContinue)!!.performClick()
        val main: MainActivity = AppDriver.next(screen)
        AppDriver.waitUntil { text(main).contains("Popular near you") }
    }

    @Test
    fun aLocationNoRestaurantServesIsSaid() {
        // This is the address the test later picks; changing its coordinates before launch means
        // the app loads the changed values.
        val lakeside = server.data.getAsJsonArray("userAddresses")[1].asJsonObject
        lakeside.addProperty("LocationLat", 28.209)
        lakeside.addProperty("LocationLng", 83.959)
        val screen = relaunchWithLocation()
        screen.findViewById<View>(R.id.btnSavedAddresses)!!.performClick()
        AppDriver.waitUntil { text(screen).contains("Office: Durbar Marg 5") }
        screen.findViewById<RecyclerView>(R.id.rvLocations)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.waitUntil { text(screen).contains("No restaurant delivers to this location yet.") }
    }
}
