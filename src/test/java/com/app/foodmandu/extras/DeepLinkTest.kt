package com.app.foodmandu.extras

import android.app.Activity
import android.webkit.WebView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val server = AppDriver.startServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun aLinkOpensTheWebPageItNamesWithTheLocationAndASession() {
        val page: Activity = AppDriver.next(openLink("https://delivery.example/link?type=url&title=Offers&url=https%3A%2F%2Fdelivery.example%2Foffers"))
        assertTrue(page is WebViewActivity)
        assertEquals("27.71", LocationPreference.latitude)
        assertEquals("guest", server.sessions.values.single())
        assertTrue(ScreenText.lines(page.window.decorView).any { it.endsWith(": Offers") })
        assertEquals("https://delivery.example/offers", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aSocialUserWithoutTheProvidersTokenGoesOnAsAGuest() {
        // Facebook's SDK set up for the test only: no app of its own, nothing sent, no current token
        FacebookSdk.setApplicationId("test")
        FacebookSdk.setClientToken("test")
        FacebookSdk.setExecutor { }
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        Prefs.putString("pref_social_token", "expired")
        AppDriver.next<Activity>(openLink("https://delivery.example/link?type=shake"))
        assertNull(Prefs.getString("pref_social_token", null))
        assertEquals("guest", server.sessions.values.single())
    }
}
