/*
 * Runs the shake game. onCreate asks the presenter for the pre-result, and accelerometer events
 * are ignored until showPreResult stores it. The sensor listener is registered in onResume and
 * dropped in onPause. It is also dropped after the first strong enough shake. A shake reveals the
 * pre-result's message, and a winning pre-result starts a prize claim with the stored location.
 * The presenter's answers come back through showPrizeClaimed or showError.
 */
package com.app.foodmandu.feature.offersOnShake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.material.ripple.a_2
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.response.shakeGame.ShakePreResultResponse
import com.app.foodmandu.util.LocationPreference
import kotlin.math.sqrt

/** The shake game: once the game's pre-result is known, shaking the phone reveals the offer it holds. */
class OffersOnDeviceShakeActivity : BaseMvpActivity(), OffersOnDeviceShakeView, SensorEventListener {
    /** The game's rules, for its info dialog. */
    var infoMessage: String? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Null until the presenter delivers it; onSensorChanged returns at once while it is null, so
     * shakes before then do nothing.
     */
    private var preResult: ShakePreResultResponse? = null
    private var sensorManager: SensorManager? = null

    override fun createPresenter() = OffersOnDeviceShakePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers_on_shake)
        // A null sensor manager means no listener is ever registered, so no shake is seen.
        sensorManager = applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        mediaPlayer = MediaPlayer.create(this, R.raw.shake)
        findViewById<View>(R.id.ivShakeInfo)!!.setOnClickListener(MultiClickListener(this, 17))
        (presenter as OffersOnDeviceShakePresenter).getShakePreResult()
    }

    override fun onResume() {
        super.onResume()
        // A device without an accelerometer registers nothing.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    /**
     * Unregistering before super.onPause stops sensor events from arriving while the screen is
     * paused.
     */
    override fun onPause() {
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun showPreResult(preResult: ShakePreResultResponse) {
        this.preResult = preResult
        infoMessage = preResult.infoMessage
        findViewById<View>(R.id.pbShake)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvShakeTitle)!!.text = preResult.title
        findViewById<TextView>(R.id.tvShakeMessage)!!.text = preResult.message
    }

    /** The game or the claim refused: a refused claim shows no win. */
    override fun showError(message: String?) {
        // The result line is hidden too, so a message revealed earlier does not stay next to the
        // error.
        findViewById<View>(R.id.pbShake)!!.visibility = View.GONE
        findViewById<View>(R.id.tvShakeResult)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvShakeMessage)!!.text = message ?: getString(R.string.something_went_wrong)
    }

    override fun showPrizeClaimed(message: String?) {
        findViewById<TextView>(R.id.tvShakeResult)!!.text = message
    }

    /** A jolt of more than [SHAKE_THRESHOLD] g plays the shake sound and reveals what the pre-result holds; a win is claimed where the user is. */
    override fun onSensorChanged(event: SensorEvent) {
        val result = preResult ?: return
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // The vector's length is compared in multiples of standard gravity. A phone at rest reads
        // about 1 g and is ignored. A reading of (20, 15, 5) gives sqrt(650) ≈ 25.5 m/s², which is
        // about 2.6 g and passes.
        if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH < SHAKE_THRESHOLD) return
        // Dropped at once so the reveal and any claim happen only once per registration.
        sensorManager?.unregisterListener(this)
        a_2(this, 13).run()
        findViewById<TextView>(R.id.tvShakeResult)!!.apply {
            text = result.resultMessage
            visibility = View.VISIBLE
        }
        // Stored coordinates that don't parse as numbers are sent as null.
        if (result.isWinner) (presenter as OffersOnDeviceShakePresenter)
            .claimARPrize(result.gameId, LocationPreference.latitude.toDoubleOrNull(), LocationPreference.longitude.toDoubleOrNull())
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        /**
         * Compared with the acceleration's magnitude divided by standard gravity, not with raw
         * m/s².
         */
        const val SHAKE_THRESHOLD = 2.5f
    }
}
