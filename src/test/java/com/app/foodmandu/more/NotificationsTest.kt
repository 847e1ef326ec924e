/*
 * Tests the Notifications tab for a signed-in customer: the category tabs, paging, and a refused
 * request. openTab launches the main screen, signs in, and selects the tab; select then picks a
 * category by its index in the TabLayout. The server's notifications array and its sessions are
 * changed before or during a test, to shape what each page request returns.
 */
package com.app.foodmandu.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.AppInfo
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /**
     * All the screen's text joined by newlines, read again on each call.
     */
    private fun text(main: MainActivity) = ScreenText.lines(main.window.decorView).joinToString("\n")

    /** The signed-in customer opens the Notifications tab. */
    private fun openTab(): MainActivity {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.signIn(main)
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_notification
        // The tab counts as open only once its category TabLayout exists.
        AppDriver.waitUntil { main.findViewById<TabLayout>(R.id.notificationTabs) != null }
        return main
    }

    private fun select(main: MainActivity, tab: Int) = main.findViewById<TabLayout>(R.id.notificationTabs)!!.getTabAt(tab)!!.select()

    @Test
    fun theTabsListTheCustomersNotificationsByCategoryAndAnOfferOpensItsCategory() {
        // A version is set on the server so that the app-info sync on each page can be seen in the
        // local AppInfo table.
        server.data.getAsJsonObject("appInfo").addProperty("version", "5.2.0")
        val main = openTab()
        AppDriver.waitUntil { text(main).contains("Free delivery for you") }
        assertTrue(text(main), listOf("Welcome to the app", "20% off momos", "Order #5001 delivered").all { text(main).contains(it) })
        // each page also syncs the app info
        AppDriver.waitUntil { AppInfo.getAll().singleOrNull()?.version == "5.2.0" }

        // Tab index 2 shows only the offers, so the welcome and order notifications drop out of
        // the list.
        select(main, 2)
        AppDriver.waitUntil { text(main).contains("20% off momos") && !text(main).contains("Welcome to the app") }
        assertFalse(text(main).contains("Order #5001 delivered"))
        // Tapping the offer opens its category, which lists a restaurant.
        ScreenTap.onText(main.window.decorView, "20% off momos")
        AppDriver.waitUntil { text(main).contains("Himalayan Momo House") }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val notifications = server.data.getAsJsonArray("notifications")
        // Adds 22 order notifications with ids 101 to 122, all for the signed-in user.
        for (i in 1..22) notifications.add(JsonObject().apply {
            addProperty("Id", 100 + i); addProperty("Category", "Order"); addProperty("User", "asha@example.com")
            addProperty("MessageTitle", "Order update $i"); addProperty("Message", "On its way."); add("Link", null)
        })
        val main = openTab()
        select(main, 3)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first page holds 20 items, and scrolling past the end loads the next page. The wait
        // for 23 items means the server's own data adds one more order notification to the 22
        // added here.
        AppDriver.waitUntil { list.adapter?.itemCount == 20 }
        list.scrollBy(0, 100000)
        AppDriver.waitUntil { list.adapter?.itemCount == 23 }
    }

    @Test
    fun aRefusedRequestIsShownOnTheTab() {
        val main = openTab()
        AppDriver.waitUntil { text(main).contains("Free delivery for you") }
        // With the sessions cleared, the server denies the next page request; the tab shows the
        // message as a toast and keeps the empty layout hidden.
        server.sessions.clear()
        select(main, 1)
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Authorization has been denied for this request." }
        assertEquals(View.GONE, main.findViewById<View>(R.id.emptyLayout)!!.visibility)
    }
}
