/*
 * Tests the order detail screen that opens from the order history: cancelling an order,
 * reordering, and starting the support chat. openDetail opens the history through Orders, taps the
 * order's row, and waits until a dish from the detail shows. The outcome is checked on the
 * server's order data, on the dialogs and fragments that are shown, and on the activities that
 * start.
 */
package com.app.foodmandu.orders

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragmentNew
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun order(id: String) = Orders.order(server, id)

    private fun openDetail(orderNumber: String): com.app.foodmandu.feature.bottomNav.MainActivity {
        val main = Orders.openHistory()
        Orders.row(main, orderNumber).performClick()
        // The detail counts as loaded once a dish from either seeded order shows.
        AppDriver.waitUntil { Orders.text(main).contains("Samay Baji") || Orders.text(main).contains("Chicken Momo") }
        return main
    }

    @Test
    fun anOngoingOrderIsCancelledAndShownAgain() {
        val main = openDetail("FM-2003")
        // The header reads as order number, vendor and status, separated by dots.
        assertTrue(Orders.text(main), Orders.text(main).contains("FM-2003 · Newari Bhoj · On the way"))
        main.findViewById<android.view.View>(R.id.btnCancelOrder)!!.performClick()
        fun message() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text == "Your order FM-2003 has been cancelled." }
        // Both must hold before the test goes on: the server order's Status becomes 3, and the
        // cancellation message is showing.
        AppDriver.waitUntil { order("2003")["Status"].asInt == 3 && message() != null }
        message()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After OK, the detail shows the order again with its status as Cancelled.
        AppDriver.waitUntil { Orders.text(main).contains("FM-2003 · Newari Bhoj · Cancelled") }
        main.findViewById<android.view.View>(R.id.tvOrderDetailBack)!!.performClick()
        // Back removes the detail fragment, and the order's row in the history also reads
        // Cancelled.
        AppDriver.waitUntil { main.supportFragmentManager.fragments.none { it is OrderHistoryDetailNewFragment } }
        assertTrue(ScreenText.lines(Orders.row(main, "FM-2003")).joinToString().contains("Cancelled"))
    }

    @Test
    fun aPastOrderGoesToTheCartAndIsAskedAboutOnceTheCartHasItems() {
        val main = openDetail("FM-2001")
        // The first reorder goes straight to the cart and asks nothing.
        main.findViewById<android.view.View>(R.id.btnReorder)!!.performClick()
        val cart: CartActivity = AppDriver.next(main)
        val text = ScreenText.lines(cart.window.decorView).joinToString("\n")
        assertTrue(text, text.contains("Himalayan Momo House") && text.contains("2 x Chicken Momo Rs. 500.00"))
        val detail = main.supportFragmentManager.fragments.filterIsInstance<OrderHistoryDetailNewFragment>().first()
        assertTrue(detail.childFragmentManager.fragments.none { it is ExistingItemsDialogFragmentNew })
        // The second reorder finds items already in the cart, so the detail asks about them in a
        // child dialog fragment.
        main.findViewById<android.view.View>(R.id.btnReorder)!!.performClick()
        AppDriver.waitUntil { detail.childFragmentManager.fragments.any { it is ExistingItemsDialogFragmentNew } }
        // Index 1 is the second reorder request the server recorded, and it is for order 2001.
        assertEquals("2001", server.data.getAsJsonArray("reorders")[1].asJsonObject["OrderId"].asString)
        val dialog = detail.childFragmentManager.fragments.filterIsInstance<ExistingItemsDialogFragmentNew>().first()
        // Answering Yes leads on to the cart again.
        dialog.requireView().findViewById<android.view.View>(R.id.btnYes)!!.performClick()
        AppDriver.next<CartActivity>(main)
    }

    @Test
    fun aChatAboutTheOrderOpensSupportChat() {
        // The chat server is separate from the main server, and the finally block stops it even
        // when the test fails.
        val chatServer = AppDriver.startChatServer()
        try {
            val main = openDetail("FM-2001")
            // The order chat button is tapped only after exactly one set of chat credentials is
            // stored.
            AppDriver.waitUntil { SyneVikDbManager.getCredentials()?.singleOrNull() != null }
            main.findViewById<android.view.View>(R.id.btnOrderChat)!!.performClick()
            AppDriver.next<SyneVikMainActivity>(main)
        } finally {
            chatServer.stop()
        }
    }
}
