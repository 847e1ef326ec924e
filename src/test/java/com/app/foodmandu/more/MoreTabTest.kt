/*
 * Tests the More tab: the version line, sending feedback, information pages and the call-us list,
 * against the test server's JSON data. openMore launches the main screen, optionally signs in,
 * waits for the start-up syncs, and then selects the More tab. The tab's entries are Compose
 * texts, so they are tapped through ScreenTap.onCompose, while the feedback screen and the dialogs
 * are driven through their views. Each test checks what the server recorded, or the toast or
 * dialog that was shown.
 */
package com.app.foodmandu.more

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.mvpArch.feature.menuPage.MenuPageActivity
import com.app.foodmandu.mvpArch.feature.more.MoreFragment
import com.app.foodmandu.mvpArch.feature.more.MoreViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun openMore(signIn: Boolean = false): MainActivity {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        // Signing in comes before the wait, so the feedback tests open the tab as the signed-in
        // customer.
        if (signIn) AppDriver.signIn(main)
        // the start's app-info syncs rewrite the tables that the More tab reads once: it opens after them (the home's ends with its notice)
        AppDriver.waitUntil { DeliveryScheduleDbManager.findDeliverySchedule(2) != null && ShadowDialog.getShownDialogs().any { d -> d.isShowing &&
            ScreenText.lines(d.window!!.decorView).any { it.contains("Festive discounts all week.") } } }
        // Selecting the item on the bottom bar switches to the More tab, just as a tap on it
        // would.
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_more
        AppDriver.waitUntil { ScreenText.composeTexts(main.window.decorView).contains("Chat with us") }
        return main
    }

    /**
     * Reads the text of the dialog shown most recently, one line per text.
     */
    private fun dialogText() = ScreenText.lines(ShadowDialog.getLatestDialog().window!!.decorView).joinToString("\n")

    /** The signed-in customer opens "Send feedback" from the More tab. */
    private fun openFeedback(): MainActivity = openMore(signIn = true).also {
        ScreenTap.onCompose(it.window.decorView, "Send feedback")
        // The feedback screen counts as open only once its send button exists.
        AppDriver.waitUntil { it.findViewById<View>(R.id.btnSend) != null }
    }

    @Test
    fun theVersionLineStaysWhenTheChatCredentialsLoadToo() {
        // Credentials are saved before the launch, so the chat credentials are there when the tab
        // loads.
        HelpCrunchCredentials().apply { organisation = "momo"; appId = 7; secret = "s" }.save()
        val main = openMore()
        // The provider is keyed on the MoreFragment itself, so it returns the same MoreViewModel
        // that the fragment uses.
        val model = ViewModelProvider(main.supportFragmentManager.fragments.first { it is MoreFragment })[MoreViewModel::class.java]
        // The wait ends once the model has a result and its error value holds the
        // HelpCrunchCredentials; the version line must still show after both have arrived.
        AppDriver.waitUntil { model.result.value != null && model.error.value is HelpCrunchCredentials }
        assertTrue(ScreenText.composeTexts(main.window.decorView).any { it.startsWith("Version ") })
    }

    @Test
    fun aSignedInCustomerSendsFeedbackWithTheirNameHidden() {
        val main = openFeedback()
        main.findViewById<EditText>(R.id.etFeedback)!!.setText("Loved the momos")
        main.findViewById<View>(R.id.hideNameCheckBox)!!.performClick()
        // Ticking hide-name brings up the name hint.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nameHintText)!!.visibility)
        main.findViewById<View>(R.id.btnSend)!!.performClick()
        fun thanks() = ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing &&
            ScreenText.lines(d.window!!.decorView).any { it.contains("Thank you for your feedback.") } }
        AppDriver.waitUntil { thanks() != null }
        // single() fails unless the server recorded exactly one feedback.
        val sent = server.data.getAsJsonArray("customerFeedbacks").single().asJsonObject
        assertEquals("Loved the momos", sent.get("Message").asString)
        assertTrue(sent.get("HideName").asBoolean)
        // The feedback carries the user id of the signed-in customer.
        assertEquals(101, sent.get("UserId").asInt)

        ScreenTap.onText(thanks()!!.window!!.decorView, "OK")
        // After OK on the thank-you dialog, the feedback screen has been left, so its send button
        // is gone.
        assertNull(main.findViewById<View>(R.id.btnSend))
    }

    @Test
    fun aGuestIsAskedToLogInAndEmptyFeedbackIsRefused() {
        // Without signing in, the entry only shows a toast and does not open the screen.
        ScreenTap.onCompose(openMore().window.decorView, "Send feedback")
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast())

        // A second launch, this time signed in; sending with an empty text is refused with a
        // toast, and the server records nothing.
        val main = openFeedback()
        main.findViewById<View>(R.id.btnSend)!!.performClick()
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Please write your feedback." }
        assertTrue(server.data.getAsJsonArray("customerFeedbacks").isEmpty)
    }

    @Test
    fun picturesAreAddedOpenedFullScreenTakenOffAndSent() {
        val main = openFeedback()
        // A three-byte file in the cache directory stands for the picked picture.
        val picture = java.io.File(main.cacheDir, "momo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picture is added twice. Each click starts a GET_CONTENT pick for a result, and
        // receiveResult hands back the file's URI as if it had been picked.
        repeat(2) {
            main.findViewById<View>(R.id.btnAddImage)!!.performClick()
            val pick = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(main).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
        val images = main.findViewById<RecyclerView>(R.id.rvImages)!!
        AppDriver.waitUntil { images.childCount == 2 }
        // A width above 0 shows that the thumbnail has been laid out, not only added.
        assertTrue(images.getChildAt(0).width > 0)
        // A tap opens the picture full screen in a dialog, and that dialog's close button
        // dismisses it.
        images.getChildAt(0).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivFeedbackImage) != null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCloseFeedbackImage)!!.performClick()
        // A long press removes the picture, so 2 pictures become 1.
        images.getChildAt(0).performLongClick()
        AppDriver.waitUntil { images.adapter!!.itemCount == 1 }
        main.findViewById<EditText>(R.id.etFeedback)!!.setText("The momo box")
        main.findViewById<View>(R.id.btnSend)!!.performClick()
        AppDriver.waitUntil { !server.data.getAsJsonArray("customerFeedbacks").isEmpty }
        // The server receives exactly one image string: the picture that is left.
        assertEquals("[\"AQID\"]", server.data.getAsJsonArray("customerFeedbacks")[0].asJsonObject["Images"].toString())
    }

    @Test
    fun anInformationPageShowsTheServersText() {
        val main = openMore()
        ScreenTap.onCompose(main.window.decorView, "FAQs")
        val page: MenuPageActivity = AppDriver.next(main)
        AppDriver.waitUntil { ScreenText.lines(page.window.decorView).any { it.endsWith("Most orders arrive within 45 minutes.") } }
        // The page also shows a line ending in the page's title.
        assertTrue(ScreenText.lines(page.window.decorView).any { it.endsWith(": FAQs") })
    }

    @Test
    fun callUsListsTheNumbersAndDialsTheTappedOneOrSaysThereAreNone() {
        var main = openMore()
        ScreenTap.onCompose(main.window.decorView, "Call us")
        // The dialog lists the contact numbers, and tapping one starts a dial intent with that
        // number as a tel: URI.
        assertTrue(dialogText(), dialogText().contains("01-4444555"))
        ScreenTap.onText(ShadowDialog.getLatestDialog().window!!.decorView, "9801000111")
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9801000111", dial.data.toString())

        // With the server's phone list emptied, a fresh launch syncs the empty list, and "Call us"
        // only shows a toast.
        server.data.getAsJsonObject("appInfo").add("phone", JsonArray())
        main = openMore()
        ScreenTap.onCompose(main.window.decorView, "Call us")
        assertEquals("Contact number not found", ShadowToast.getTextOfLatestToast())
    }
}
