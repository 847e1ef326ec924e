package com.app.foodmandu.search

import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class UniversalSearchTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun searchFindsVendorsByKeywordSortedAsChosen() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        // the intent the home tab's search bar builds (its link is not in main yet)
        val host: HostActivity = AppDriver.launch(Intent(main, HostActivity::class.java))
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
