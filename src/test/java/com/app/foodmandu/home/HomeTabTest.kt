/*
 * Drives the home tab of the launched main screen against a test server that each test starts and
 * stops again afterwards. The first test reads all the text on the screen to check how each layout
 * row is shown, then taps an offer card and expects the vendor check to start for that vendor. The
 * second test waits for the notice popup, taps its action button, and checks that the popup closes
 * and the web page starts with the popup's link.
 */
package com.app.foodmandu.home

import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.more.ScreenTap
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.webView.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop() after
     * the test shuts it down.
     */
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    fun homeTabShowsEachRowOfTheLayoutItsOwnWayAndAnOfferCardOpensItsLink() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        // The text is read again on each call, so each wait and each assertion sees the screen as
        // it is now.
        fun text() = ScreenText.lines(main.window.decorView).joinToString("\n")
        // The later checks read the screen only once this grocery row has appeared.
        AppDriver.waitUntil { text().contains("Fresh groceries") }
        val shown = text()
        // banners, vendor cards with "See more" only where the row has one, an offer card
        listOf("Free delivery on momo", "Popular near you", "Thakali Kitchen", "Try something new",
            "Newari Bhoj: set of the day", "Daily Bazaar").forEach { assertTrue(it, shown.contains(it)) }
        // Exactly one "See more" on the whole screen: only one vendor row carries it, and a second
        // match fails the test just as a missing one does.
        assertTrue(shown, Regex("See more").findAll(shown).count() == 1)
        assertTrue(shown, !shown.contains("ProgressBar"))
        ScreenTap.onText(main.window.decorView, "Newari Bhoj: set of the day")
        // nextStartedActivity takes the intent the tap started; the default of 0 makes a missing
        // vendor id fail the comparison with 3.
        assertEquals(3, shadowOf(main).nextStartedActivity.getIntExtra(VendorTypeCheckerActivity.EXTRA_VENDOR_ID, 0))
    }

    @Test
    fun theNoticeActionClosesThePopupAndOpensItsLink() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        // The notice is found by its action button, not by its text, among the dialogs that are
        // still showing.
        fun notice() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<android.view.View>(com.app.foodmandu.R.id.btnNoticeAction) != null }
        AppDriver.waitUntil { notice() != null }
        val dialog = notice()!!
        dialog.findViewById<android.view.View>(com.app.foodmandu.R.id.btnNoticeAction)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("https://delivery.example/offers", shadowOf(main).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
    }
}
