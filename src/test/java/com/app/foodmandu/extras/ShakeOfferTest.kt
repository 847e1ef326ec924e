package com.app.foodmandu.extras

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** The shake game, opened by its link. */
@RunWith(RobolectricTestRunner::class)
class ShakeOfferTest {
    private val server = AppDriver.startServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    private fun text(activity: OffersOnDeviceShakeActivity) = ScreenText.lines(activity.window.decorView).joinToString("\n")

    @Test
    fun theLinkOpensTheGameAndAShakeRevealsTheOffer() {
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val game: OffersOnDeviceShakeActivity = AppDriver.next(openLink("https://delivery.example/link?type=shake"))
        AppDriver.waitUntil { text(game).contains("Shake your phone to reveal your offer!") }
        assertTrue(text(game).contains("Shake & Win"))

        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 30f, 9.8f)).build())
        assertTrue(text(game), text(game).contains("You won Rs 100 off your next order!"))
    }

    @Test
    fun outsideTheGameTheServersRefusalIsShown() {
        server.data.addProperty("gamesClock", "2018-08-01T12:00:00")
        val game: OffersOnDeviceShakeActivity = AppDriver.next(openLink("https://delivery.example/link?type=shake"))
        AppDriver.waitUntil { text(game).contains("This game is not available right now.") }
    }
}
