/*
 * Drives the app's link handling end to end on Robolectric. Each test opens a link through
 * openLink, follows the screens it starts with AppDriver.next, and checks either what the last
 * screen shows or what the fake server recorded. Vendor and store links pass through the main
 * screen and VendorTypeCheckerActivity before reaching the detail screen. A web link goes straight
 * to WebViewActivity, and an unknown type falls back to the splash screen.
 */
package com.app.foodmandu.extras

import android.app.Activity
import android.webkit.WebView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.webView.WebViewActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.prefs.Prefs
import com.facebook.FacebookSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * JUnit builds a new instance for every test, so every test starts its own server and sees
     * only the sessions and data it created.
     */
    private val server = AppDriver.startServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun aLinkOpensTheWebPageItNamesWithTheLocationAndASession() {
        // The url parameter is percent-encoded in the link, and the web view must receive it
        // decoded, as the last assertion checks.
        val page: Activity = AppDriver.next(openLink("https://delivery.example/link?type=url&title=Offers&url=https%3A%2F%2Fdelivery.example%2Foffers"))
        assertTrue(page is WebViewActivity)
        // 27.71 is the latitude openLink simulates, so the link flow must have stored the device
        // location before the page opened.
        assertEquals("27.71", LocationPreference.latitude)
        assertEquals("guest", server.sessions.values.single())
        assertTrue(ScreenText.lines(page.window.decorView).any { it.endsWith(": Offers") })
        assertEquals("https://delivery.example/offers", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /**
     * The match is anchored on ": ", so a line must end with the separator followed by the text:
     * "Big Offers" does not count as "Offers".
     */
    private fun shows(activity: Activity, text: String) = ScreenText.lines(activity.window.decorView).any { it.endsWith(": $text") }

    /** The link opens the main screen, whose home router opens the screen it names. */
    private fun opened(link: String): MainActivity = AppDriver.next(openLink("https://delivery.example/link?$link"))

    /**
     * The large screen qualifier gives the detail lists room to lay out the rows the test looks
     * for.
     */
    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    fun aVendorLinkOpensTheRestaurant() {
        val restaurant: RestaurantDetailActivityK = AppDriver.next(AppDriver.next<VendorTypeCheckerActivity>(opened("type=vendor&id=2")))
        AppDriver.waitUntil { shows(restaurant, "Thakali Set") }
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    fun aStoreLinkOpensTheStore() {
        val store: StoreDetailActivity = AppDriver.next(AppDriver.next<VendorTypeCheckerActivity>(opened("type=store&id=13")))
        AppDriver.waitUntil { shows(store, "Apple (1 kg)") }
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    fun aCategoryLinkListsItsVendors() {
        val main = opened("type=category&id=2&title=Groceries")
        AppDriver.waitUntil { shows(main, "Green Valley Store") && shows(main, "Groceries") }
    }

    @Test
    fun anUnknownLinkGoesToTheStart() {
        // A link type the app does not handle restarts the app from its splash screen.
        assertTrue(AppDriver.next<Activity>(openLink("https://delivery.example/link?type=nothing")) is SplashScreenActivity)
    }

    @Test
    fun aSocialUserWithoutTheProvidersTokenGoesOnAsAGuest() {
        // Facebook's SDK set up for the test only: no app of its own, nothing sent, no current token
        FacebookSdk.setApplicationId("test")
        FacebookSdk.setClientToken("test")
        // An executor that drops every task keeps the SDK's background work from running at all.
        FacebookSdk.setExecutor { }
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        // The stored token is the only trace of a social sign-in, and the flow must erase it and
        // open a guest session instead.
        Prefs.putString("pref_social_token", "expired")
        AppDriver.next<Activity>(openLink("https://delivery.example/link?type=shake"))
        assertNull(Prefs.getString("pref_social_token", null))
        assertEquals("guest", server.sessions.values.single())
    }
}
