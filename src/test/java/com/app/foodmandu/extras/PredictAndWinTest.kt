/*
 * Tests the match prediction screen reached from a predictandwin link. open loads the screen,
 * predict taps a team and confirms in the dialog, and closeAndResult dismisses the outcome and
 * reads the result the screen finishes with. Whether a prediction is accepted depends on the order
 * number in the link and on whose session the app holds. For that reason the server's session map
 * is edited between opening and predicting, and the server's stored predictions show what was
 * actually sent.
 */
package com.app.foodmandu.extras

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.util.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Predict & Win, opened by the link that carries the user's order number. */
@RunWith(RobolectricTestRunner::class)
class PredictAndWinTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /**
     * The query is appended right after type=predictandwin, so it must start with & or be empty.
     */
    private fun open(query: String): MatchPredictionActivity {
        val screen: MatchPredictionActivity = AppDriver.next(openLink("https://delivery.example/link?type=predictandwin$query"))
        // Runs what the main looper has queued for the next 500 ms of fake time before polling for
        // the match list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppDriver.waitUntil { ScreenText.lines(screen.window.decorView).any { it.endsWith(": Portugal") } }
        return screen
    }

    /** Taps the team, confirms, and returns the outcome the dialog then shows. */
    private fun predict(screen: MatchPredictionActivity, team: String): String {
        ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, team, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var outcome = ""
        // Waits until the newest dialog is showing with a non-empty message and keeps that text,
        // so a dialog without a message yet does not end the wait.
        AppDriver.waitUntil {
            ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotEmpty() }?.also { outcome = it } != null
        }
        return outcome
    }

    /**
     * Dismissing the outcome dialog must finish the screen with RESULT_OK, and the isSuccess extra
     * reads false when it is absent.
     */
    private fun closeAndResult(screen: MatchPredictionActivity): Boolean {
        ShadowDialog.getLatestDialog().dismiss()
        AppDriver.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return shadowOf(screen).resultIntent.getBooleanExtra("isSuccess", false)
    }

    @Test
    fun todaysMatchesAreListedAndThePickIsRecordedWithTheOrder() {
        val screen = open("&orderNumber=FM-1001")
        // The token exists only once the screen has opened. Mapping it to a user makes order
        // FM-1001 belong to the caller, while the other test leaves it a guest and is refused.
        server.sessions[Util.getAccessToken()!!] = "sita@example.com"
        val teams = listOf("Iran", "Spain", "Portugal", "Morocco", "Uruguay", "Saudi Arabia", "Denmark", "Australia")
        // Eight teams exist, but only the first six appear, in this order, once each line's prefix
        // up to ": " is stripped.
        assertEquals(teams.take(6), ScreenText.lines(screen.window.decorView).map { it.substringAfter(": ") }.filter { it in teams })

        assertEquals("Your prediction of Morocco has been recorded.", predict(screen, "Morocco"))
        val recorded = server.data.getAsJsonObject("wc2018").getAsJsonArray("predictions").single().asJsonObject
        // The server must have stored the order number from the link together with the match and
        // team ids its data gives for the pick.
        assertEquals(listOf("FM-1001", "21", "8"), listOf("OrderNumber", "MatchId", "PredictedTeamId").map { recorded.get(it).asString })
        assertTrue(closeAndResult(screen))
    }

    @Test
    fun anotherUsersOrderIsRefusedAndNoOrderNumberSendsNothing() {
        val refused = open("&orderNumber=FM-1001")
        assertEquals("No order FM-1001 of yours was found.", predict(refused, "Spain"))
        assertFalse(closeAndResult(refused))

        val noOrder = open("")
        assertEquals("An order number is needed to take part in Predict & Win.", predict(noOrder, "Spain"))
        // Neither the refused attempt nor the one without an order number may leave a prediction
        // on the server.
        assertEquals(0, server.data.getAsJsonObject("wc2018").getAsJsonArray("predictions").size())
        assertFalse(closeAndResult(noOrder))
    }
}
