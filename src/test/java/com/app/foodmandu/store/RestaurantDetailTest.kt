/*
 * Opens a restaurant from its home row and checks several things: its distance line and menu, the
 * week's opening hours with today highlighted, the favourite toggle as stored on the stub server,
 * and the intent the rating button starts. The test that sets LocationPreference's coordinates
 * relies on stop to put them back to "0".
 */
package com.app.foodmandu.store

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openRestaurant
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.util.LocationPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The restaurant, opened from its home row. */
@RunWith(RobolectricTestRunner::class)
class RestaurantDetailTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() {
        server.stop()
        LocationPreference.latitude = "0"
        LocationPreference.longitude = "0"
    }

    private fun text(activity: Activity) = ScreenText.lines(activity.window.decorView).joinToString("\n")

    @Test
    @Config(qualifiers = "h900dp")
    fun restaurantShowsItsMenuAndTheWeeksOpeningHoursWithTodayMarked() {
        // A delivery location set before the restaurant opens, so the screen can report its
        // distance and whether it delivers there.
        LocationPreference.latitude = "27.7172"
        LocationPreference.longitude = "85.3240"
        val restaurant = openRestaurant()
        AppDriver.waitUntil { text(restaurant).contains("0.9 km away · delivers to you") }
        assertTrue(text(restaurant).contains("Rs 250") && text(restaurant).contains("Himalayan Momo House"))
        restaurant.findViewById<View>(R.id.btnOpeningHours)!!.performClick()
        val hours = restaurant.findViewById<RecyclerView>(R.id.rvTimeTable)!!
        // childCount counts laid-out rows only, so 7 means the whole week is on the screen.
        AppDriver.waitUntil { hours.childCount == 7 }
        val rows = (0 until 7).map { hours.getChildAt(it) }
        val days = rows.map { it.findViewById<TextView>(R.id.tv_day_timetable_item)!!.text.toString() }
        // Saturday is the last row, at index 6, and its hours read Closed.
        assertEquals("SATURDAY", days[6])
        assertEquals("Closed", rows[6].findViewById<TextView>(R.id.tv_timetable_item)!!.text.toString())
        // The first row's hours show as a 12-hour range.
        assertEquals("10:00 AM - 9:00 PM", rows[0].findViewById<TextView>(R.id.tv_timetable_item)!!.text.toString())
        val primary = restaurant.getColor(R.color.colorPrimary)
        // Exactly one row, today's, is painted in the primary colour. Rows whose background is not
        // a ColorDrawable count as unmarked.
        assertEquals(1, rows.count { (it.background as? ColorDrawable)?.color == primary })
    }

    @Test
    fun favouriteMarksTheRestaurantForTheUserOnTheServer() {
        val restaurant = openRestaurant()
        val favourite = restaurant.findViewById<TextView>(R.id.btnFavourite)!!
        favourite.performClick()
        AppDriver.waitUntil { favourite.text.toString() == "Favourite ✓" }
        // Without signing in, the favourite is kept under the guest key. The same array is read
        // again after the second tap, so the check depends on the server editing that array in
        // place.
        val favourites = server.data.getAsJsonObject("favouriteVendors").getAsJsonArray("guest")
        // Vendor id 1 is the restaurant opened here, the same id the rating intent carries as the
        // string "1".
        assertTrue(favourites.toString(), favourites.contains(com.google.gson.JsonPrimitive(1)))
        favourite.performClick()
        AppDriver.waitUntil { favourite.text.toString() == "Favourite" }
        assertTrue(favourites.toString(), !favourites.contains(com.google.gson.JsonPrimitive(1)))
    }

    @Test
    fun rateRestaurantOpensTheRatingScreenForIt() {
        val restaurant = openRestaurant()
        restaurant.findViewById<View>(R.id.btnRateRestaurant)!!.performClick()
        // The rating screen is only recorded as a started intent, so its class and extra are read
        // from that intent.
        val rating = org.robolectric.Shadows.shadowOf(restaurant).nextStartedActivity
        assertEquals(VendorRatingActivity::class.java.name, rating.component!!.className)
        assertEquals("1", rating.getStringExtra("selected_restaurant_id"))
    }
}
