/*
 * Tests two home screen behaviours: a location the service does not cover, and the action log the
 * app sends. One test sets a stored location far from any served city and waits for the notice.
 * The other taps a home row and expects the server to have logged both the tab choice and the row
 * tap for the guest.
 */
package com.app.foodmandu.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.util.LocationPreference
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HomeStatusTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() {
        // LocationPreference outlives the test, so it is reset to "0" for the tests that follow.
        server.stop()
        LocationPreference.latitude = "0"
        LocationPreference.longitude = "0"
    }

    private fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    private fun text(main: MainActivity) = ScreenText.lines(main.window.decorView).joinToString("\n")

    @Test
    fun aLocationFarFromEveryCityIsToldTheServiceDoesNotRunThere() {
        // These coordinates lie outside every city the server covers, and the launch must read
        // them instead of a device fix.
        LocationPreference.latitude = "26.45"
        LocationPreference.longitude = "87.27"
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.waitUntil { text(main).contains("We do not deliver to this location yet.") }
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    fun theChosenTabAndATappedHomeRowAreReported() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.waitUntil { text(main).contains("Free delivery on momo") }
        var row: View = viewWithText(main.window.decorView, "Free delivery on momo")!!
        // Climbs from the text to the nearest clickable ancestor, the row that handles the tap.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        // Two entries are expected: the Home tab chosen at start and the tapped row.
        AppDriver.waitUntil { server.data.getAsJsonObject("actionLogs")?.getAsJsonArray("guest")?.size() == 2 }
        val logs = server.data.getAsJsonObject("actionLogs").toString()
        // The logs are matched as JSON text, and the home entry's value is not checked.
        assertTrue(logs, logs.contains("{\"Action\":\"tab\",\"Value\":\"Home\"}") && logs.contains("\"Action\":\"home\""))
    }
}
