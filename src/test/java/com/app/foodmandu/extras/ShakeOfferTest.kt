/*
 * Tests the shake game opened through its link, using Robolectric's fake sensor manager and media
 * player. Each test registers an accelerometer before the game opens and then feeds it a single
 * reading that counts as a shake. A guest sees the prize and is then told to log in. A signed-in
 * user gets a voucher and a claim stored on the server with the location from openLink. A server
 * clock outside the game makes the screen show the server's refusal.
 */
package com.app.foodmandu.extras

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** The shake game, opened by its link. */
@RunWith(RobolectricTestRunner::class)
class ShakeOfferTest {
    private val server = AppDriver.startServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /**
     * Joins all screen lines so a test can look for text anywhere on the game screen.
     */
    private fun text(activity: OffersOnDeviceShakeActivity) = ScreenText.lines(activity.window.decorView).joinToString("\n")

    @Test
    fun theLinkOpensTheGameAndAShakeRevealsTheOffer() {
        // The shadow player cannot prepare a data source without media info, so this provider
        // answers every source with default info and the win sound can play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // The sensor must be registered before the game opens, so that the game finds an
        // accelerometer to listen to.
        shadowOf(sensorManager).addSensor(accelerometer)
        val game: OffersOnDeviceShakeActivity = AppDriver.next(openLink("https://delivery.example/link?type=shake"))
        AppDriver.waitUntil { text(game).contains("Shake your phone to reveal your offer!") }
        assertTrue(text(game).contains("Shake & Win"))

        // A y reading of 30 is about three times gravity's 9.8 at rest, and the test expects the
        // game to treat it as a shake.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 30f, 9.8f)).build())
        // The screen text is the assertion message, so a failure shows what was on screen.
        assertTrue(text(game), text(game).contains("You won Rs 100 off your next order!"))
        assertTrue(game.mediaPlayer!!.isPlaying)
        // a guest's win is not claimed
        AppDriver.waitUntil { text(game).contains("Please log in to claim your prize.") }
        // The prize text has to be replaced, not kept beside the log-in prompt.
        assertFalse(text(game), text(game).contains("You won"))
    }

    @Test
    fun aSignedInWinnerClaimsThePrizeWhereTheyAre() {
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        // Signing in from the first screen before the link opens means the game runs with a user
        // session rather than a guest one.
        AppDriver.signIn(AppDriver.next<Activity>(AppDriver.launch(AppDriver.launcherIntent())))
        val game: OffersOnDeviceShakeActivity = AppDriver.next(openLink("https://delivery.example/link?type=shake"))
        AppDriver.waitUntil { text(game).contains("Shake your phone to reveal your offer!") }
        // The info icon opens a dialog holding the game's rules.
        game.findViewById<View>(R.id.ivShakeInfo)!!.performClick()
        assertEquals("One shake a day during the game. Prizes are vouchers for your next order, claimed where you are in the valley.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())

        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 30f, 9.8f)).build())
        AppDriver.waitUntil { text(game).contains("Your voucher code is SHAKE100.") }
        val claim = server.data.getAsJsonObject("shakeGame").getAsJsonArray("Claims").single().asJsonObject
        // The claim's latitude of 27.71 is the one openLink simulates, which shows the prize is
        // claimed where the device is.
        assertEquals(listOf("asha@example.com", "1", "27.71"), listOf("User", "PrizeId", "Latitude").map { claim.get(it).asString })
    }

    @Test
    fun outsideTheGameTheServersRefusalIsShown() {
        // Moves the server's clock out of the game period, so the server refuses the game and the
        // screen must show its message.
        server.data.addProperty("gamesClock", "2018-08-01T12:00:00")
        val game: OffersOnDeviceShakeActivity = AppDriver.next(openLink("https://delivery.example/link?type=shake"))
        AppDriver.waitUntil { text(game).contains("This game is not available right now.") }
    }
}
