/*
 * Checks the add-to-cart dialog from end to end: a product picked on a restaurant's menu goes
 * through the dialog to the stub server's cart and to the app's stored cart and food rows. Each
 * test starts from a restaurant screen opened by shared helpers, acts on the dialog's views, and
 * then polls until the server data or the dialog's text shows the result. The server is started
 * per test instance and stopped after each test, so no test sees another's cart.
 */
package com.app.foodmandu.cart

import android.view.View
import android.widget.EditText
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.addDialog
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.mainScreen
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openRestaurant
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragment
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The add-to-cart dialog, opened by tapping a product on the restaurant's menu. */
@RunWith(RobolectricTestRunner::class)
class AddToCartTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun tap(fragment: androidx.fragment.app.Fragment, id: Int) = fragment.requireView().findViewById<View>(id)!!.performClick()

    /**
     * Flattens the items of every cart under the single key in "carts". single() fails when carts
     * are stored under more than one key, so these tests expect exactly one cart owner.
     */
    private fun serverLines(): List<JsonObject> =
        server.data.getAsJsonObject("carts").entrySet().single().value.asJsonArray
            .flatMap { it.asJsonObject.getAsJsonArray("items").map { line -> line.asJsonObject } }

    @Test
    fun addingAProductPutsItInTheServerCartAndAskedAgainReplacesItsLine() {
        val restaurant = openRestaurant()
        var dialog = addDialog(restaurant, "Chicken Momo")
        // One tap on plus takes the quantity from 1 to 2, so the Rs. 500.00 checked below is 2 ×
        // 250.00.
        tap(dialog, R.id.btnPlus)
        dialog.requireView().findViewById<EditText>(R.id.etNote)!!.setText("extra chutney")
        assertTrue(ScreenText.lines(dialog.requireView()).any { it.endsWith("Rs. 500.00") })
        tap(dialog, R.id.btnAddToCart)
        // The dialog leaves the screen only after the add has gone through, so waiting for it to
        // close orders the server checks after the request.
        AppDriver.waitUntil { !dialog.isAdded }
        val line = serverLines().single()
        assertEquals(2, line.get("quantity").asInt)
        assertEquals("extra chutney", line.get("note").asString)
        assertEquals("Himalayan Momo House", ShoppingCart.findByRestaurantId("1").vendorName)
        // The stored cart and line count the price times the quantity.
        assertEquals(500.0, ShoppingCart.findByRestaurantId("1").totalPrice, 0.0)
        assertEquals(500.0, Food.getByRestaurantId(1).single().totalPrice, 0.0)

        // The same product is added a second time at quantity 1. This brings up the existing-items
        // prompt, and answering yes replaces the line: the single line ends at quantity 1, not 2 +
        // 1 = 3.
        dialog = addDialog(restaurant, "Chicken Momo")
        tap(dialog, R.id.btnAddToCart)
        val existing = restaurant.supportFragmentManager
        AppDriver.waitUntil { existing.findFragmentByTag("existingItems")?.view != null }
        tap(existing.findFragmentByTag("existingItems") as ExistingItemsDialogFragment, R.id.btnYes)
        AppDriver.waitUntil { !dialog.isAdded && serverLines().single().get("quantity").asInt == 1 }
    }

    @Test
    @Config(qualifiers = "h900dp") // the menu's last row shown
    fun anUnavailableProductIsRefusedWithAnError() {
        // The taller screen qualifier on this test keeps the product in view, since it sits in the
        // menu's last row.
        val dialog = addDialog(openRestaurant(), "Buff Sekuwa")
        tap(dialog, R.id.btnAddToCart)
        AppDriver.waitUntil { ScreenText.lines(dialog.requireView()).any { it.endsWith("Something went wrong. Please try again.") } }
        // orEmpty covers a server with no "carts" object at all; otherwise every cart must still
        // be empty after the refusal.
        assertTrue(server.data.getAsJsonObject("carts")?.entrySet().orEmpty().all { it.value.asJsonArray.isEmpty })
    }

    @Test
    fun aSignedInUserMarksTheProductFavourite() {
        // The user signs in on the main screen before the restaurant opens, because marking a
        // favourite needs a signed-in user.
        val dialog = addDialog(openRestaurant(main = mainScreen().also { AppDriver.signIn(it) }), "Veg Thukpa")
        tap(dialog, R.id.ivFavourite)
        AppDriver.waitUntil { ScreenText.lines(dialog.requireView()).any { it.endsWith("Added to favourites.") } }
        // The favourite is stored under the signed-in user's key, and that key must now hold
        // exactly this one product id.
        assertEquals(1002, server.data.getAsJsonObject("favouriteProducts").getAsJsonArray("asha@example.com").single().asInt)
    }
}
