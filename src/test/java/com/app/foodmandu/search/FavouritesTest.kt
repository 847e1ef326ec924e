package com.app.foodmandu.search

import android.content.Intent
import android.widget.EditText
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util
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

        // the account tab's Favourites entry shows this page (its link is not in main yet)
        main.supportFragmentManager.beginTransaction().replace(R.id.container, FavoritesFragment()).addToBackStack(null).commit()
        fun text() = ScreenText.lines(main.window.decorView).joinToString("\n")
        AppDriver.waitUntil { text().contains("Green Valley Store") }
        assertTrue(text(), text().contains("Himalayan Momo House") && text().contains("Newari Bhoj") && !text().contains("Thakali Kitchen"))

        main.findViewById<android.view.View>(R.id.ivFavouritesBack)!!.performClick()
        AppDriver.waitUntil { main.supportFragmentManager.fragments.none { it is FavoritesFragment } }
    }
}
