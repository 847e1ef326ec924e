package com.app.foodmandu.orders

import android.widget.EditText
import android.widget.RatingBar
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openRestaurant
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderFeedbackTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun order(id: String) = Orders.order(server, id)

    @Test
    fun aDeliveredOrderIsRatedFromItsDetail() {
        val main = Orders.openHistory()
        Orders.row(main, "FM-2001").performClick()
        AppDriver.waitUntil { Orders.text(main).contains("How was your order?") }
        Orders.viewWithText(main.window.decorView, "Was the food warm?")!!.performClick()
        main.findViewById<RatingBar>(R.id.rbOrderRating)!!.rating = 4f
        main.findViewById<EditText>(R.id.etFeedbackComment)!!.setText("Hot and juicy")
        main.findViewById<android.view.View>(R.id.btnSendFeedback)!!.performClick()
        AppDriver.waitUntil { Orders.text(main).contains("Thank you for your feedback.") }
        assertEquals(4, order("2001")["Feedback"].asJsonObject["Rating"].asInt)
        assertEquals("Hot and juicy", order("2001")["FeedbackNote"].asString)
        assertEquals("""{"1":"Yes","2":"No"}""", order("2001")["Feedback"].asJsonObject["Answers"].toString())
    }

    @Test
    fun theVendorsRatingsShowWithTheirImages() {
        order("2001").add("Feedback", JsonParser.parseString("""{"Rating": 4, "Comment": "Juicy momo", "Images": ["https://img.example/momo.jpg"]}"""))
        val restaurant = openRestaurant()
        restaurant.findViewById<android.view.View>(R.id.btnRateRestaurant)!!.performClick()
        val rating: VendorRatingActivity = AppDriver.next(restaurant)
        AppDriver.waitUntil { Orders.text(rating).contains("4.0 ★ from 1 ratings") }
        assertTrue(Orders.text(rating).contains("4 ★ Juicy momo"))
        Orders.viewWithText(rating.window.decorView, "https://img.example/momo.jpg")!!.performClick()
        assertEquals("https://img.example/momo.jpg", shadowOf(rating).nextStartedActivity.data.toString())
    }
}
