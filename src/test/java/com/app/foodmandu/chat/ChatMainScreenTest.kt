/*
 * Checks the chat SDK's main screen: its toolbar takes the app's primary colour, the branding link
 * opens only once fully shown, a chat's own header uses the same colour, and the close button
 * finishes the screen. The main looper is advanced by hand so the branding's timed appearance has
 * run before it is tapped.
 */
package com.app.foodmandu.chat

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.chat.ChatScreens.field
import com.app.foodmandu.chat.ChatScreens.tap
import com.app.foodmandu.chat.ChatScreens.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatMainScreenTest {
    private val server = AppDriver.startServer()
    private val chatServer = AppDriver.startChatServer()

    @After
    fun stop() {
        server.stop()
        chatServer.stop()
    }

    @Test
    fun theSdkTakesTheAppsColourItsBrandingOpensOnceShownAndItCloses() {
        val sdk = ChatScreens.open()
        val appColour = ContextCompat.getColor(sdk, R.color.colorPrimary)
        assertEquals(appColour, (sdk.findViewById<View>(R.id.hc_main_toolbar)!!.background as ColorDrawable).color)
        waitFor(sdk, "Sita Sharma")
        // Advances the main looper by 400 ms so the branding's showing has run before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val branding = sdk.findViewById<View>(R.id.hc_main_branding)!!
        // At half opacity the branding counts as not yet shown, so a tap must start nothing.
        branding.alpha = 0.5f
        branding.performClick()
        assertNull(shadowOf(sdk).nextStartedActivity)
        // Once fully opaque, a tap opens the branding's web page, and its host is checked.
        branding.alpha = 1f
        branding.performClick()
        assertEquals("synevik.com", shadowOf(sdk).nextStartedActivity.data!!.host)

        tap(sdk, "Your rider is 5 minutes away.")
        // The opened chat's header, found by the agent's name, uses the app's primary colour too.
        assertEquals(appColour, (field<View>(sdk, "Sita Sharma").background as ColorDrawable).color)
        sdk.onBackPressedDispatcher.onBackPressed()
        // Going back returns to the main screen, where the ✕ button finishes the activity.
        tap(sdk, "✕")
        assertTrue(sdk.isFinishing)
    }
}
