package com.app.foodmandu.search

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoreSearchTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun typingSuggestsThenASearchFindsProductsAndOneGoesToTheCart() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        // the intent the store screen builds (its link is not in main yet)
        val screen: StoreSearchActivity = AppDriver.launch(Intent(main, StoreSearchActivity::class.java)
            .putExtra(StoreSearchActivity.EXTRA_VENDOR_ID, 101))
        fun text() = ScreenText.lines(screen.window.decorView).joinToString("\n")
        screen.binding!!.searchEditText.setText("mo")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the pause after typing
        val suggestions = screen.findViewById<RecyclerView>(R.id.rvStoreSuggestions)!!
        AppDriver.waitUntil { (suggestions.adapter?.itemCount ?: 0) > 0 }
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.waitUntil { text().contains("Rs 250") }
        assertTrue(text(), text().contains("Chicken Momo") && !text().contains("Thukpa"))

        screen.findViewById<RecyclerView>(R.id.rvStoreSearch)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.waitUntil { screen.bottomSheet?.view != null }
        screen.bottomSheet!!.requireView().findViewById<TextView>(R.id.btnStoreAddToCart)!!.performClick()
        AppDriver.waitUntil { text().contains("Cart (1)") }
        assertTrue(server.data.getAsJsonObject("carts").toString().contains("\"productId\":1001"))
    }
}
