/*
 * Checks that a signed-in user's order in progress shows on the home screen and that tapping its
 * card starts the map tracking screen for that order. The first launch creates an access token.
 * Mapping that token to a user on the server and opening the main screen again makes home load as
 * that user.
 */
package com.app.foodmandu.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.util.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActiveOrdersTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Searches depth first for the first TextView whose whole text equals the given one, and
     * returns null when none matches.
     */
    private fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun anOrderOnItsWayShowsOnHomeAndItsCardOpensItsTracking() {
        val first: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        server.sessions[Util.getAccessToken()!!] = "sita@example.com"
        // A fresh main screen is needed because the first one loaded home as a guest before the
        // session was mapped.
        val main: MainActivity = AppDriver.launch(Intent(first, MainActivity::class.java))
        AppDriver.waitUntil { viewWithText(main.window.decorView, "On the way") != null }
        (viewWithText(main.window.decorView, "Newari Bhoj")!!.parent as View).performClick()
        val tracking = shadowOf(main).nextStartedActivity
        assertEquals(MapActivity::class.java.name, tracking.component!!.className)
        // 1004 is the order id the server data gives this order, and the tracking screen must
        // receive it as its extra.
        assertEquals("1004", tracking.getStringExtra(MapActivity.EXTRA_ORDER_ID))
    }
}
