package com.app.foodmandu.checkout

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Checkout of a signed-in user's cart, opened from the cart screen's checkout button. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun checkout(): CartCheckoutFragment {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.signIn(main)
        val dialog = ShoppingCartDialogFragment.newInstance(101, 1001, "", "", 0.0, false)
        dialog.show(main.supportFragmentManager, "cart")
        AppDriver.waitUntil { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.btnAddToCart)!!.performClick()
        AppDriver.waitUntil { !dialog.isAdded }
        val cart: CartActivity = AppDriver.launch(Intent(main, CartActivity::class.java).putExtra("restaurantId", "101"))
        cart.findViewById<View>(R.id.btnCheckout)!!.performClick()
        lateinit var fragment: CartCheckoutFragment
        AppDriver.waitUntil {
            (cart.supportFragmentManager.fragments.lastOrNull() as? CartCheckoutFragment)?.also { fragment = it }?.binding?.paymentGroup?.childCount ?: 0 > 0
        }
        return fragment
    }

    private fun text(f: CartCheckoutFragment) = ScreenText.lines(f.requireView()).joinToString("\n")

    private fun pick(group: RadioGroup, index: Int) = group.check(group.getChildAt(index).id)

    private fun chooseAddress(f: CartCheckoutFragment, position: Int) {
        val list = f.binding!!.rvAddresses
        AppDriver.waitUntil { list.childCount > position }
        list.getChildAt(position).performClick()
    }

    @Test
    fun theConfirmedCheckoutPlacesTheOrder() {
        val f = checkout()
        AppDriver.waitUntil { text(f).contains("Grand Total: Rs 250.00") }
        chooseAddress(f, 1)
        AppDriver.waitUntil { text(f).contains("Delivery Charge: Rs 120.00") }
        pick(f.binding!!.paymentGroup, 0)
        pick(f.binding!!.deliveryTimeGroup, 0)
        f.binding!!.btnPlaceOrder.performClick()
        AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        AppDriver.waitUntil { text(f).contains("Order FM-") }
        val order = server.data.getAsJsonArray("orders").last().asJsonObject
        assertEquals("asha@example.com", order.get("User").asString)
        assertEquals(370.0, order.get("Total").asDouble, 0.0)
        assertEquals("CASH", order.get("PaymentMethod").asString)
    }
}
