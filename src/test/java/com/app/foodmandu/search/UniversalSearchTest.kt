package com.app.foodmandu.search

import android.view.inputmethod.EditorInfo
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UniversalSearchTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    @Config(qualifiers = "w1200dp-h2000dp") // all 14 vendors in view
    fun searchFindsVendorsByKeywordSortedAsChosen() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.waitUntil { main.findViewById<android.view.View>(R.id.tvHomeSearch) != null }
        main.findViewById<android.view.View>(R.id.tvHomeSearch)!!.performClick()
        val host: HostActivity = AppDriver.next(main)
        AppDriver.waitUntil { ScreenText.lines(host.window.decorView).any { it.endsWith("Green Valley Store") } }
        host.binding!!.tvHostSearch.performClick()
        val search: UniversalSearchActivity = AppDriver.next(host)
        fun text() = ScreenText.lines(search.window.decorView).joinToString("\n")
        assertTrue(text(), text().contains("Set Location"))
        AppDriver.waitUntil { text().contains("Daily Bazaar") }

        search.binding!!.searchBar.searchEditText.setText("momo")
        search.binding!!.searchBar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.waitUntil { text().contains("Momo Magic") && !text().contains("Daily Bazaar") }
        search.findViewById<android.view.View>(R.id.tvSortVendors)!!.performClick() // A-Z
        AppDriver.waitUntil { text().indexOf("C-Momo Hub") in 0 until text().indexOf("Momo Magic") }
    }
}
