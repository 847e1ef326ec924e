/*
 * Opens a restaurant's menu search and types into its box. It checks that a keyword typed while an
 * earlier search runs is still searched and shown, and that a keyword with no match says so.
 */
package com.app.foodmandu.search

import android.widget.EditText
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openRestaurant
import com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch.RestaurantMenuSearchActivity
import com.app.foodmandu.util.constants.Constants
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuSearchTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun typingSearchesTheRestaurantMenuOneRequestAtATime() {
        val restaurant = openRestaurant()
        restaurant.findViewById<android.view.View>(R.id.btnMenuSearch)!!.performClick()
        val screen: RestaurantMenuSearchActivity = AppDriver.next(restaurant)
        fun text() = ScreenText.lines(screen.window.decorView).joinToString("\n")
        val box = screen.findViewById<EditText>(R.id.etMenuSearch)!!
        box.setText("thu")
        box.setText("momo") // typed while "thu" is searched: searched once that answer is shown
        // Waiting also for Constants.searchInProgress to be false keeps the assertions from
        // reading the screen while a search is still running.
        AppDriver.waitUntil { text().contains("Chicken Momo") && !Constants.searchInProgress }
        assertTrue(text(), text().contains("Chicken Momo") && text().contains("Rs 250"))
        // No result of the first keyword is left on the screen.
        assertFalse(text(), text().contains("Thukpa"))

        box.setText("apple") // a store sells apples, this menu has none
        // The no-results line quotes the keyword as it was typed.
        AppDriver.waitUntil { text().contains("No items found for \"apple\"") }
    }
}
