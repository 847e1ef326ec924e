/*
 * Checks what the app pulls from the server's app info when it starts: cached tables written to
 * the local databases, a notice shown in a dialog, and an update dialog. Whether the update dialog
 * can be cancelled depends on the server's version and forceUpdate flag. The server's appInfo
 * object is edited before launch to choose the case. Dialogs are picked from those Robolectric has
 * recorded that are still showing, and are matched by their text.
 */
package com.app.foodmandu.home

import android.app.Dialog
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppInfoSyncTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Robolectric keeps every dialog ever shown, so filtering by isShowing drops the ones already
     * dismissed.
     */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Matches by substring, so the update dialog's title with its version number still matches the
     * shorter "A new version update".
     */
    private fun dialogShowing(text: String) = dialogs().firstOrNull { d -> ScreenText.lines(d.window!!.decorView).any { it.contains(text) } }

    @Test
    fun theStartRefillsTheCachedConfigurationAndShowsTheNotice() {
        AppDriver.next<MainActivity>(AppDriver.launch(AppDriver.launcherIntent()))
        // each sync at the start deletes the tables and writes them again: read them once all are written
        AppDriver.waitUntil { dialogShowing("Festive discounts all week.") != null && DeliveryScheduleDbManager.findDeliverySchedule(2) != null &&
            AppContacts.getAll().map { it.getappContacts() } == listOf("01-4444555", "9801000111") &&
            SyneVikDbManager.getCredentials()?.singleOrNull()?.secret == "chat-app-secret" &&
            CancelTipFeedback.getAll().map { it.value } == listOf("Late delivery", "Rider was rude", "Changed my mind") &&
            RateFeedBack.get()?.title == "How was your order?" &&
            QaFeedback.getAll().map { it.title } == listOf("Was the food warm?", "Was the rider polite?") && StoreConfig.get()?.vendorId == 13 }
        // With the server's default version, no update is offered.
        assertTrue(dialogShowing("A new version update") == null)
    }

    @Test
    fun aNewerVersionOffersTheUpdateThatAForcedOneDoesNotLetPass() {
        server.data.getAsJsonObject("appInfo").addProperty("version", "5.2.0")
        AppDriver.next<MainActivity>(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.waitUntil { dialogShowing("A new version update (5.2.0)") != null }
        // An ordinary newer version leaves the dialog cancelable, so the user can put it off.
        assertTrue(shadowOf(dialogShowing("A new version update")!!).isCancelable)
    }

    @Test
    fun aForcedUpdateCannotBeDismissed() {
        server.data.getAsJsonObject("appInfo").apply { addProperty("version", "5.1.2"); addProperty("forceUpdate", true) }
        AppDriver.next<MainActivity>(AppDriver.launch(AppDriver.launcherIntent()))
        // Only a dialog that cannot be cancelled counts, so a cancelable update dialog for the
        // same version would not end the wait.
        fun forced() = dialogs().firstOrNull { d -> !shadowOf(d).isCancelable && ScreenText.lines(d.window!!.decorView).any { it.contains("A new version update (5.1.2)") } }
        AppDriver.waitUntil { forced() != null }
        val dialog = forced()!!
        // The forced dialog offers no Later choice either.
        assertFalse(ScreenText.lines(dialog.window!!.decorView).any { it.endsWith("Later") })
    }
}
