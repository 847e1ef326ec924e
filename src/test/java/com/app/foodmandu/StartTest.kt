/*
 * Checks the first launch end to end against the local server: the splash shows the tagline, hands
 * over to MainActivity, and the home screen fills from the server's layout data. A new server is
 * built for each test instance and stopped after it, so every test starts with fresh sessions.
 */
package com.app.foodmandu

import android.app.Activity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun launchShowsSplashThenMainScreenWithHomeFromTheServer() {
        val splash: Activity = AppDriver.launch(AppDriver.launcherIntent())
        assertTrue(splash is SplashScreenActivity)
        assertTrue(ScreenText.lines(splash.window.decorView).any { it.endsWith(": Food Delivery") })

        val main: MainActivity = AppDriver.next(splash)
        // The home rows arrive asynchronously, so the test polls for the section heading before
        // reading the rest of the text.
        AppDriver.waitUntil { ScreenText.lines(main.window.decorView).any { it.endsWith("Popular near you") } }
        val text = ScreenText.lines(main.window.decorView).joinToString("\n")
        assertTrue(text, text.contains("Himalayan Momo House"))
        // the guest session the splash opened is the one that registered nothing (no push token here)
        assertEquals("guest", server.sessions.values.single())
    }
}
