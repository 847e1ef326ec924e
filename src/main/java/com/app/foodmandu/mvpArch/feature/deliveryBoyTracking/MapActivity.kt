/*
 * Shows an order's rider on a map. The map loads asynchronously and gets a marker click listener,
 * while the order is fetched by the id in the intent. The order's rider state is written into
 * Constants, and then the rider marker update runs; the marker fields and getMarkerBitmap are open
 * for that update. The request is disposed when the activity is destroyed.
 */
package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ripple.a_2
import app.presenter.callbacks.PresenterActionDispatcher
import androidx.core.content.ContextCompat
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.util.constants.Constants
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

/** Tracks an order's rider on a map; the order and the rider's last position come from the API. */
class MapActivity : AppCompatActivity() {
    @JvmField var googleMap: GoogleMap? = null
    @JvmField var orderHistory: OrderHistory? = null
    @JvmField var currentMarker: Marker? = null
    @JvmField var riderOfflineMarker: Marker? = null
    @JvmField var isRiderOfflineShown: Boolean? = false
    @JvmField var zoomLevel = 16f

    private val repository = OrderRepository()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync {
            googleMap = it
            it.setOnMarkerClickListener(PresenterActionDispatcher(Ref.BooleanRef(), this, 0))
        }
        // The order id extra is required; opening the activity without it throws here.
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)!!
        disposables.add(
            repository.getOrderHistoryDetail(orderId, disposables)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ order ->
                    order as OrderHistory
                    orderHistory = order
                    // Set before the marker update below runs.
                    Constants.isRiderOnline = order.riderOnline
                    Constants.riderLatitude = order.riderLatitude
                    Constants.riderLongitude = order.riderLongitude
                    // The rider marker follows the rider's state (ripple a_2 19).
                    a_2(this, 19).run()
                }, { it.printStackTrace() })
        )
    }

    override fun onDestroy() {
        // Disposes the pending request so no result arrives after destroy.
        disposables.clear()
        super.onDestroy()
    }

    /** The drawable as a bitmap for a map marker. */
    fun getMarkerBitmap(drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(this, drawableId)!!
        // The bitmap takes the drawable's own size, e.g. a 48×64 drawable gives a 48×64 bitmap, so
        // the drawable must have an intrinsic size above 0.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        const val EXTRA_ORDER_ID = "order_id"
    }
}
