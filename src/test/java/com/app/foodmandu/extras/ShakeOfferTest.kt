package com.app.foodmandu.extras

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity
import com.app.foodmandu.util.LocationPreference
import org.junit.After
import org.junit.Assert.assertEquals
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

    private fun openLink(url: String): DeepLinkActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 27.71
            longitude = 85.32
            accuracy = 10f
        })
        return AppDriver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, DeepLinkActivity::class.java))
    }

    private fun text(activity: OffersOnDeviceShakeActivity) = ScreenText.lines(activity.window.decorView).joinToString("\n")

    @Test
    fun theLinkOpensTheGameAndAShakeRevealsTheOffer() {
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val game: OffersOnDeviceShakeActivity = AppDriver.next(openLink("https://delivery.example/link?type=shake"))
        // the link took the device's location and opened a guest session first
        assertEquals("27.71", LocationPreference.latitude)
        assertEquals("guest", server.sessions.values.single())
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
