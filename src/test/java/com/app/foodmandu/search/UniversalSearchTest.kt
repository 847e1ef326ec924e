package com.app.foodmandu.search

import android.net.ConnectivityManager
import android.view.View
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UniversalSearchTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun openSearch(): UniversalSearchActivity {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.waitUntil { main.findViewById<View>(R.id.tvHomeSearch) != null }
        main.findViewById<View>(R.id.tvHomeSearch)!!.performClick()
        val host: HostActivity = AppDriver.next(main)
        AppDriver.waitUntil { ScreenText.lines(host.window.decorView).any { it.endsWith("Green Valley Store") } }
        host.binding!!.tvHostSearch.performClick()
        return AppDriver.next(host)
    }

    private fun UniversalSearchActivity.text() = ScreenText.lines(window.decorView).joinToString("\n")

    private fun UniversalSearchActivity.search(keyword: String) {
        binding!!.searchBar.searchEditText.setText(keyword)
        binding!!.searchBar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp") // all 14 vendors in view
    fun searchFindsVendorsByKeywordSortedAsChosen() {
        val search = openSearch()
        assertTrue(search.text(), search.text().contains("Set Location"))
        AppDriver.waitUntil { search.text().contains("Daily Bazaar") }

        search.search("momo")
        AppDriver.waitUntil { search.text().contains("Momo Magic") && !search.text().contains("Daily Bazaar") }
        search.findViewById<View>(R.id.tvSortVendors)!!.performClick() // A-Z
        AppDriver.waitUntil { search.text().indexOf("C-Momo Hub") in 0 until search.text().indexOf("Momo Magic") }

        search.search("apple") // on the shelf of one store only
        AppDriver.waitUntil { search.text().contains("Green Valley Store") }
        assertTrue(search.text(), !search.text().contains("Momo Magic") && !search.text().contains("Daily Bazaar"))
    }

    @Test
    fun noMatchAndNoNetworkAreEachSaid() {
        val search = openSearch()
        search.search("pizza")
        AppDriver.waitUntil { search.text().contains("No restaurants found for \"pizza\"") }
        shadowOf(search.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        search.search("momo")
        AppDriver.waitUntil { search.text().contains("No internet connection") }
    }
}
