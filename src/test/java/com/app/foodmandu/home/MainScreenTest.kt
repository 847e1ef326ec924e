/*
 * Checks the main screen's bottom bar after launch and how the root view takes the window insets.
 * The test waits for the bar's shown flag, then checks that the bar is visible and has settled at
 * a translationY of 0. It then reads the colour of each tab label to check that only the selected
 * tab stands out. Last, it dispatches made-up insets to the root view and checks that only the
 * bottom inset turns into padding.
 */
package com.app.foodmandu.home

import android.view.View
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.app.foodmandu.AppDriver
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.orders.Orders
import com.google.android.material.shape.MaterialShapeDrawable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun bottomBarSlidesInAndContentClearsTheNavigationBar() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        val bar = main.binding!!.bottomBar
        // The bar can be checked only after this flag is set; a translationY of 0 then shows that
        // its slide-in has ended.
        AppDriver.waitUntil { main.bottomBarShown }
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(0f, bar.translationY)
        // all four tabs labelled in a colour of their own on the bar, the chosen one told apart
        val colour = { title: String -> (Orders.viewWithText(bar, title) as TextView).currentTextColor }
        val idle = colour("Notifications")
        // The three tabs that are not selected share one colour, and Home, the tab selected at
        // start, has a colour of its own.
        assertTrue(colour("Account") == idle && colour("More") == idle && colour("Home") != idle)
        // The bar's fill colour must differ from the idle labels' colour.
        assertNotEquals((bar.background as MaterialShapeDrawable).fillColor!!.defaultColor, idle)

        val root = main.binding!!.root
        // The insets are 24 at the top and 48 at the bottom; the root ends with a bottom padding
        // of 48 and a top padding of 0, so only the navigation-bar side is cleared.
        val insets = WindowInsetsCompat.Builder()
            .setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build()
        ViewCompat.dispatchApplyWindowInsets(root, insets)
        assertEquals(48, root.paddingBottom)
        assertEquals(0, root.paddingTop)
    }
}
