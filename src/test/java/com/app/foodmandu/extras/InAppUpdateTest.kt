/*
 * Checks the flexible in-app update flow against Play's FakeAppUpdateManager. The splash screen is
 * launched normally and the intent it starts is captured. The main screen is then built from that
 * intent, with the fake put in place before its lifecycle runs. The test plays the user's and
 * Play's part step by step and expects the main screen's download notice and restart button to
 * finish the install.
 */
package com.app.foodmandu.extras

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun playsFlexibleUpdateIsOfferedDownloadedAndInstalledOnRestart() {
        val splash: Activity = AppDriver.launch(AppDriver.launcherIntent())
        var next: Intent? = null
        // Polls until the splash starts another screen and keeps that intent.
        AppDriver.waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        // Play (faked) has a newer version for the main screen the splash opens
        val updates = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val controller = Robolectric.buildActivity(MainActivity::class.java, next)
        // The manager must be swapped on the activity before setup(), because setup() runs its
        // lifecycle.
        controller.get().appUpdateManager = updates
        val main = controller.setup().get()

        // The fake moves on only as the test drives it, so each step waits for or triggers the one
        // before the next.
        AppDriver.waitUntil { updates.isConfirmationDialogVisible }
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        AppDriver.waitUntil { ScreenText.lines(main.window.decorView).any { it.endsWith("An update has just been downloaded.") } }

        // its restart installs it
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "RESTART", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        // The fake reports its install splash once completeUpdate has been called after a finished
        // download.
        assertTrue(updates.isInstallSplashScreenVisible)
    }
}
