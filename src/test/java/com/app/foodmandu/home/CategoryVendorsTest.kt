/*
 * Tests the category vendor list reached from the home screen's See more link or from an offer
 * row. The tests cover paging, sorting by rating, the open-only filter, opening a vendor as a
 * restaurant or a store, and removing a favourite. texts collects what the visible rows show for
 * one view id, and the assertions compare those lists with the server's data. Tapping a row goes
 * through VendorTypeCheckerActivity, which passes on to the restaurant or store detail screen.
 */
package com.app.foodmandu.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CategoryVendorsTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Collects the text of every TextView with the id, depth first in layout order. A subtree
     * under a view that is not VISIBLE is skipped whole, so rows hidden by a filter drop out.
     */
    private fun texts(root: View, id: Int): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root.id == id && root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * Unlike texts, this checks only the TextView's own visibility and not that of its parents.
     */
    private fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.visibility == View.VISIBLE -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    fun seeMoreListsTheCategoryVendorsPageByPageSortedAndFiltered() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        val root = main.window.decorView
        // Repeats the tap until a fragment sits on the back stack, which shows the vendor list has
        // opened.
        AppDriver.tapUntil({ viewWithText(root, "See more") }) { main.supportFragmentManager.backStackEntryCount > 0 }
        // 12 vendors in the category: the second page comes once the first is shown
        AppDriver.waitUntil { texts(root, R.id.tvVendorName).size == 12 }
        assertEquals("Himalayan Momo House", texts(root, R.id.tvVendorName).first())

        main.findViewById<View>(R.id.rbSortRating)!!.performClick()
        // Sorting by rating moves Newari Bhoj ahead of Himalayan Momo House, which was first in
        // the default order.
        AppDriver.waitUntil { texts(root, R.id.tvVendorName).firstOrNull() == "Newari Bhoj" }

        main.findViewById<View>(R.id.cbOpenOnly)!!.performClick()
        AppDriver.waitUntil { texts(root, R.id.tvVendorName).firstOrNull() == "Himalayan Momo House" }
        val open = texts(root, R.id.tvVendorName)
        // Of the 12 vendors, the open-only filter leaves 10, dropping the two checked below.
        assertEquals(10, open.size)
        assertEquals(false, "Newari Bhoj" in open || "Kothey Corner" in open)

        (viewWithText(root, "Himalayan Momo House")!!.parent as View).performClick()
        // The vendor is a restaurant, so the type checker must pass on to the restaurant screen
        // rather than the store screen.
        val restaurant: RestaurantDetailActivityK = AppDriver.next(AppDriver.next<VendorTypeCheckerActivity>(main))
        AppDriver.waitUntil { viewWithText(restaurant.window.decorView, "Chicken Momo") != null }
        assertEquals("Himalayan Momo House", restaurant.findViewById<TextView>(R.id.tvRestaurantName)!!.text.toString())
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    fun aStoreOfACategoryOpensAsAStore() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        val root = main.window.decorView
        // Climbs from the offer's text to the nearest clickable ancestor, which is the view that
        // receives the tap.
        fun offer() = viewWithText(root, "20% off groceries")?.let { var offer: View = it; while (!offer.isClickable) offer = offer.parent as View; offer }
        AppDriver.tapUntil(::offer) { main.supportFragmentManager.backStackEntryCount > 0 }
        // This offer's category holds exactly these two vendors, in this order.
        AppDriver.waitUntil { texts(root, R.id.tvVendorName) == listOf("Green Valley Store", "Daily Bazaar") }
        (viewWithText(root, "Daily Bazaar")!!.parent as View).performClick()
        val store: StoreDetailActivity = AppDriver.next(AppDriver.next<VendorTypeCheckerActivity>(main))
        AppDriver.waitUntil { viewWithText(store.window.decorView, "Milk (1 l)") != null }
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp")
    fun aFavouriteVendorsMarkInTheListRemovesItFromTheUsersFavourites() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.signIn(main)
        val root = main.window.decorView
        AppDriver.tapUntil({ viewWithText(root, "See more") }) { main.supportFragmentManager.backStackEntryCount > 0 }
        // Two favourite marks show for the signed-in user, and one must disappear after it is
        // tapped.
        AppDriver.waitUntil { texts(root, R.id.tvVendorFavourite).size == 2 }
        (viewWithText(root, "Himalayan Momo House")!!.parent as View).findViewById<View>(R.id.tvVendorFavourite)!!.performClick()
        AppDriver.waitUntil { texts(root, R.id.tvVendorFavourite).size == 1 }
        // These are the server's favourites for the user, in order, once Himalayan Momo House has
        // been removed.
        assertEquals("[3,13]", server.data.getAsJsonObject("favouriteVendors").getAsJsonArray("asha@example.com").toString())
    }
}
