/*
 * Tests the order history list: its status tabs, bookmarks, the filter screen, and the two links
 * from the account screen that open the history already filtered. Orders opens the screens and
 * reads their text. The tests change or add orders in the server's JSON before launch, and check
 * both what is shown and what the server stored.
 */
package com.app.foodmandu.orders

import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun order(id: String) = Orders.order(server, id)

    @Test
    fun ordersListByStatusAndABookmarkIsStored() {
        val main = Orders.openHistory()
        val all = Orders.text(main)
        // Orders are listed newest number first, and FM-1001 is not in this list at all.
        assertTrue(all, all.indexOf("FM-2003") < all.indexOf("FM-2002") && all.indexOf("FM-2002") < all.indexOf("FM-2001") && !all.contains("FM-1001"))

        // The tab at index 3 keeps FM-2002 and drops FM-2001.
        main.findViewById<TabLayout>(R.id.tabOrderStatus)!!.getTabAt(3)!!.select()
        AppDriver.waitUntil { !Orders.text(main).contains("FM-2001") }
        assertTrue(Orders.text(main).contains("FM-2002"))

        Orders.row(main, "FM-2002").findViewById<TextView>(R.id.tvBookmark)!!.performClick()
        // The bookmark is stored on the server first, and then the row's label reads Bookmarked.
        AppDriver.waitUntil { order("2002")["IsBookmarked"].asBoolean }
        assertEquals("Bookmarked", Orders.row(main, "FM-2002").findViewById<TextView>(R.id.tvBookmark)!!.text.toString())

        main.findViewById<android.view.View>(R.id.tvOrderHistoryBack)!!.performClick()
        // Back removes the history fragment.
        AppDriver.waitUntil { main.supportFragmentManager.fragments.none { it is OrderHistoryFragmentNew } }
    }

    @Test
    fun theChosenFilterNarrowsTheHistory() {
        val main = Orders.openHistory()
        main.findViewById<android.view.View>(R.id.tvOrderFilter)!!.performClick()
        val filter: OrderHistoryFilterActivity = AppDriver.next(main)
        AppDriver.waitUntil { Orders.text(filter).contains("Bookmarked") }
        Orders.viewWithText(filter.window.decorView, "Bookmarked")!!.performClick()
        filter.findViewById<android.view.View>(R.id.tvFilterBack)!!.performClick()
        // Robolectric does not deliver results by itself. The finishing filter's result code and
        // intent are handed to main together with the intent of the pending request.
        val result = shadowOf(filter)
        assertTrue(filter.isFinishing)
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult().intent, result.resultCode, result.resultIntent)
        // With the Bookmarked filter, only FM-2001 is left of the three orders.
        AppDriver.waitUntil { !Orders.text(main).contains("FM-2002") }
        assertTrue(Orders.text(main).contains("FM-2001"))
        assertFalse(Orders.text(main).contains("FM-2003"))
    }

    @Test
    fun ratingsAndYesterdaysOrderOpenTheHistoryOnItsOwnFilters() {
        // An empty Feedback object on 2001 is enough for it to show under ratings.
        order("2001").add("Feedback", com.google.gson.JsonObject())
        // FM-2004 is a copy of 2002 with status 2, dated yesterday at noon, so only it matches the
        // yesterday link.
        server.data.getAsJsonArray("orders").add(order("2002").deepCopy().apply { addProperty("OrderId", "2004"); addProperty("OrderNumber", "FM-2004")
            addProperty("Status", 2); addProperty("OrderDate", "${java.time.LocalDate.now().minusDays(1)}T12:00:00") })
        val main = Orders.openAccount()
        main.findViewById<android.view.View>(R.id.txtRatingReview)!!.performClick()
        AppDriver.waitUntil { Orders.text(main).contains("FM-2001") }
        // The ratings link shows only FM-2001.
        assertFalse(Orders.text(main).contains("FM-2003") || Orders.text(main).contains("FM-2004"))
        main.findViewById<android.view.View>(R.id.tvOrderHistoryBack)!!.performClick()
        AppDriver.waitUntil { main.findViewById<android.view.View>(R.id.txtYesterdayRating)!!.isShown }
        main.findViewById<android.view.View>(R.id.txtYesterdayRating)!!.performClick()
        AppDriver.waitUntil { Orders.text(main).contains("FM-2004") }
        // The yesterday link shows only FM-2004.
        assertFalse(Orders.text(main).contains("FM-2001") || Orders.text(main).contains("FM-2002"))
    }
}
