package com.app.foodmandu.cart

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.addDialog
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openRestaurant
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A cart line's note for the kitchen, opened from the cart screen. */
@RunWith(RobolectricTestRunner::class)
class CartNoteTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theNoteOfALineOpensFromTheCart() {
        val restaurant = openRestaurant()
        val dialog = addDialog(restaurant, "Chicken Momo")
        dialog.requireView().findViewById<EditText>(R.id.etNote)!!.setText("Extra spicy")
        dialog.requireView().findViewById<android.view.View>(R.id.btnAddToCart)!!.performClick()
        AppDriver.waitUntil { !dialog.isAdded }
        val cart: CartActivity = AppDriver.launch(Intent(restaurant, CartActivity::class.java).putExtra("restaurantId", "1"))
        cart.findViewById<android.view.View>(R.id.tvCartNote)!!.performClick()
        val shown = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Extra spicy", shown.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
