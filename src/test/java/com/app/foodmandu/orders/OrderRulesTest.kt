/*
 * Drives the order history into one order's detail screen, then edits that order's record on the
 * stub server behind the screen's back, taps an action, and checks that the refusal is shown while
 * the server's record stays as it was. Each test gets its own server from the field initializer,
 * and stop ends it afterwards. openDetail has to finish before the record is edited, so the screen
 * still shows the old state when the action is tapped.
 */
package com.app.foodmandu.orders

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RobolectricTestRunner

/** What the server refuses shows on the order's screen and changes nothing. */
@RunWith(RobolectricTestRunner::class)
class OrderRulesTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun order(id: String) = Orders.order(server, id)

    /**
     * Opens the history and taps the row holding the order number. It returns the same activity
     * once its text includes shows, which proves the detail has loaded.
     */
    private fun openDetail(orderNumber: String, shows: String) = Orders.openHistory().also {
        Orders.row(it, orderNumber).performClick()
        AppDriver.waitUntil { Orders.text(it).contains(shows) }
    }

    @Test
    fun anOrderDeliveredMeanwhileIsNotCancelledAndShowsItsState() {
        val main = openDetail("FM-2003", "Samay Baji")
        // The record is edited only after the detail has loaded. The screen therefore still offers
        // cancelling, while the server already holds the order as delivered.
        order("2003").addProperty("Status", 2)
        order("2003").addProperty("StatusText", "Delivered")
        main.findViewById<android.view.View>(R.id.btnCancelOrder)!!.performClick()
        // A local function, so each call reads the dialogs shown so far and picks the latest
        // showing alert with exactly this message.
        fun refusal() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text == "Only an ongoing order can be cancelled." }
        AppDriver.waitUntil { refusal() != null }
        refusal()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { Orders.text(main).contains("FM-2003 · Newari Bhoj · Delivered") }
        assertFalse(main.findViewById<android.view.View>(R.id.btnCancelOrder)!!.isShown)
        // Status 2 is the value written above, so the refused cancel left the record unchanged.
        assertEquals(2, order("2003")["Status"].asInt)
    }

    @Test
    fun feedbackWithoutStarsIsRefused() {
        val main = openDetail("FM-2001", "Was the food warm?")
        main.findViewById<android.view.View>(R.id.btnSendFeedback)!!.performClick()
        AppDriver.waitUntil { Orders.text(main).contains("A delivered order is rated from 1 to 5.") }
        // No stars were picked before sending, and the order's record gains no Feedback key.
        assertFalse(order("2001").has("Feedback"))
    }
}
