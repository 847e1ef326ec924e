package com.app.foodmandu.cart

import android.view.View
import android.widget.EditText
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import com.app.foodmandu.util.Util
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The add-to-cart dialog, opened on the main screen as a vendor's menu opens it for a product. */
@RunWith(RobolectricTestRunner::class)
class AddToCartTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun mainScreen(): MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))

    private fun openDialog(main: MainActivity, productId: Int, name: String, price: Double, favourite: Boolean = false) =
        ShoppingCartDialogFragment.newInstance(101, productId, name, "", price, favourite).also {
            it.show(main.supportFragmentManager, "cart")
            AppDriver.waitUntil { it.view != null }
        }

    private fun tap(fragment: androidx.fragment.app.Fragment, id: Int) = fragment.requireView().findViewById<View>(id)!!.performClick()

    private fun serverLines(): List<JsonObject> =
        server.data.getAsJsonObject("carts").entrySet().single().value.asJsonArray
            .flatMap { it.asJsonObject.getAsJsonArray("items").map { line -> line.asJsonObject } }

    @Test
    fun addingAProductPutsItInTheServerCartAndAskedAgainReplacesItsLine() {
        val main = mainScreen()
        var dialog = openDialog(main, 1001, "Chicken Momo", 250.0)
        tap(dialog, R.id.btnPlus)
        dialog.requireView().findViewById<EditText>(R.id.etNote)!!.setText("extra chutney")
        assertTrue(ScreenText.lines(dialog.requireView()).any { it.endsWith("Rs. 500.00") })
        tap(dialog, R.id.btnAddToCart)
        AppDriver.waitUntil { !dialog.isAdded }
        val line = serverLines().single()
        assertEquals(2, line.get("quantity").asInt)
        assertEquals("extra chutney", line.get("note").asString)
        assertEquals("Himalayan Momo House", ShoppingCart.findByRestaurantId("101").vendorName)

        dialog = openDialog(main, 1001, "Chicken Momo", 250.0)
        tap(dialog, R.id.btnAddToCart)
        AppDriver.waitUntil { main.supportFragmentManager.findFragmentByTag("existingItems")?.view != null }
        tap(main.supportFragmentManager.findFragmentByTag("existingItems") as ExistingItemsDialogFragment, R.id.btnYes)
        AppDriver.waitUntil { !dialog.isAdded && serverLines().single().get("quantity").asInt == 1 }
    }

    @Test
    fun anUnavailableProductIsRefusedWithAnError() {
        val dialog = openDialog(mainScreen(), 1004, "Buff Sekuwa", 320.0)
        tap(dialog, R.id.btnAddToCart)
        AppDriver.waitUntil { ScreenText.lines(dialog.requireView()).any { it.endsWith("Something went wrong. Please try again.") } }
        assertTrue(server.data.getAsJsonObject("carts")?.entrySet().orEmpty().all { it.value.asJsonArray.isEmpty })
    }

    @Test
    fun aSignedInUserMarksTheProductFavourite() {
        val main = mainScreen()
        server.sessions[Util.getAccessToken()!!] = "sita@example.com"
        Util.setLoggedIn(true)
        val dialog = openDialog(main, 1002, "Veg Thukpa", 180.0)
        tap(dialog, R.id.ivFavourite)
        AppDriver.waitUntil { ScreenText.lines(dialog.requireView()).any { it.endsWith("Added to favourites.") } }
        assertEquals(1002, server.data.getAsJsonObject("favouriteProducts").getAsJsonArray("sita@example.com").single().asInt)
    }
}
