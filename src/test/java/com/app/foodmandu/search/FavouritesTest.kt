/*
 * Signs in and opens the Account tab's favourites list. It checks which vendors are listed, that a
 * non-favourite is absent, and the cuisine and area line, then that the back arrow removes the
 * FavoritesFragment.
 */
package com.app.foodmandu.search

import android.view.View
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun signedInUserSeesFavouriteVendorsAndGoesBack() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.signIn(main)
        main.findViewById<View>(R.id.navigation_account)!!.performClick()
        // The Account tab's entries are laid out after the tab switch, so the click waits until
        // the favourites entry is shown.
        AppDriver.waitUntil { main.findViewById<View>(R.id.txtFavourites)?.isShown == true }
        main.findViewById<View>(R.id.txtFavourites)!!.performClick()
        fun text() = ScreenText.lines(main.window.decorView).joinToString("\n")
        // The wait is on one listed vendor. The assertions then check the others, with the whole
        // screen text as the failure message.
        AppDriver.waitUntil { text().contains("Green Valley Store") }
        // The vendor that is not a favourite must be missing from the screen, not just listed
        // lower.
        assertTrue(text(), text().contains("Himalayan Momo House") && text().contains("Newari Bhoj") && !text().contains("Thakali Kitchen"))
        assertTrue(text(), text().contains("Momo · Thamel, Kathmandu · "))

        main.findViewById<View>(R.id.ivFavouritesBack)!!.performClick()
        AppDriver.waitUntil { main.supportFragmentManager.fragments.none { it is FavoritesFragment } }
    }
}
