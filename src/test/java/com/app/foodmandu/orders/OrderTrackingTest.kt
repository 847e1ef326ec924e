/*
 * Taps the track link on an order's history row and follows the map screen it starts. It then
 * checks that the screen got the order id, loaded the order, and set the shared
 * Constants.isRiderOnline flag to false.
 */
package com.app.foodmandu.orders

import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.util.constants.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun trackingAnOrderWhoseRiderIsOfflineMarksTheRiderUnavailable() {
        val main = Orders.openHistory()
        Orders.row(main, "FM-2003").findViewById<android.view.View>(R.id.tvTrackOrder)!!.performClick()
        val map: MapActivity = AppDriver.next(main)
        // The row's number FM-2003 carries the same 2003 that the server's order record holds as
        // its OrderId.
        assertEquals("2003", map.intent.getStringExtra(MapActivity.EXTRA_ORDER_ID))
        AppDriver.waitUntil { map.isRiderOfflineShown == true }
        assertEquals("Newari Bhoj", map.orderHistory!!.vendorName)
        assertFalse(Constants.isRiderOnline)
    }
}
