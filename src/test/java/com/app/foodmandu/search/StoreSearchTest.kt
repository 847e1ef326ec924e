/*
 * Opens the store's search from its detail screen and types a prefix. It moves the clock past the
 * pause after typing, taps the first suggestion and checks the product results. It then opens the
 * first result's sheet, marks the product favourite and adds it to the cart, checking the stub
 * server's data after each step. The large screen qualifier lays out enough rows that
 * findViewHolderForAdapterPosition finds the ones tapped.
 */
package com.app.foodmandu.search

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.home.VendorTypeCheckerTest
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class StoreSearchTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun typingSuggestsThenASearchFindsProductsOneMarkedFavouriteAndGoesToTheCart() {
        // the store screen as the home's store link opens it
        val store: StoreDetailActivity = AppDriver.next(VendorTypeCheckerTest.checkVendor("Green Valley Store"))
        store.findViewById<android.view.View>(R.id.tvStoreSearch)!!.performClick()
        val screen: StoreSearchActivity = AppDriver.next(store)
        fun text() = ScreenText.lines(screen.window.decorView).joinToString("\n")
        screen.binding!!.searchEditText.setText("to")
        // Moves the paused main looper's clock on by 300 ms, so work posted with that delay after
        // typing can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the pause after typing
        val suggestions = screen.findViewById<RecyclerView>(R.id.rvStoreSuggestions)!!
        // A missing adapter counts as zero items, so the wait holds until at least one suggestion
        // is bound.
        AppDriver.waitUntil { (suggestions.adapter?.itemCount ?: 0) > 0 }
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.waitUntil { text().contains("Rs 90") }
        // The chosen suggestion narrows the results, so the other product is not listed.
        assertTrue(text(), text().contains("Tomato (1 kg)") && !text().contains("Banana"))

        screen.findViewById<RecyclerView>(R.id.rvStoreSearch)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.waitUntil { screen.bottomSheet?.view != null }
        screen.bottomSheet!!.requireView().findViewById<TextView>(R.id.btnStoreProductFavourite)!!.performClick() // the heart adds
        // Once the favourite is kept, the filled heart is drawn before the product's name in the
        // screen text.
        AppDriver.waitUntil { text().contains("♥ Tomato (1 kg)") }
        // Product id 5003 is the tomato. The whole server data is the failure message, so a miss
        // shows what was stored.
        assertTrue(server.data.toString(), server.data.getAsJsonObject("favouriteProducts").toString().contains("5003"))
        screen.bottomSheet!!.requireView().findViewById<TextView>(R.id.btnStoreAddToCart)!!.performClick()
        AppDriver.waitUntil { text().contains("Cart (1)") }
        // The cart record holds the product id as a JSON number, unquoted.
        assertTrue(server.data.getAsJsonObject("carts").toString().contains("\"productId\":5003"))
    }
}
