/*
 * Opens the search from the home's search bar through the search host and runs keyword searches on
 * its vendor list. It checks the keyword filter, both sort orders, the tab state, opening a found
 * store, picking a delivery location, and the no-match and no-network messages. openHost sits in
 * the companion object so other test classes can start from the host too. LocationPreference is
 * static state that the location test writes, so stop clears the address and puts both coordinates
 * back to "0" for later tests.
 */
package com.app.foodmandu.search

import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.LocationPreference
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
    fun stop() {
        server.stop()
        LocationPreference.userAddress = null
        LocationPreference.latitude = "0"
        LocationPreference.longitude = "0"
    }

    /**
     * Opens the host first; the host's search field then starts the search activity, which next
     * returns.
     */
    private fun openSearch(signIn: Boolean = false): UniversalSearchActivity {
        val host = openHost(signIn)
        host.binding!!.tvHostSearch.performClick()
        return AppDriver.next(host)
    }

    private fun UniversalSearchActivity.text() = ScreenText.lines(window.decorView).joinToString("\n")

    /**
     * Sets the text, then sends the keyboard's search action the way a user submits a keyword.
     */
    private fun UniversalSearchActivity.search(keyword: String) {
        binding!!.searchBar.searchEditText.setText(keyword)
        binding!!.searchBar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp") // all 14 vendors in view
    fun searchFindsVendorsByKeywordSortedAsChosen() {
        val search = openSearch()
        // Before any location is chosen, the search offers to set one.
        assertTrue(search.text(), search.text().contains("Set Location"))
        // This waits on a store from the unfiltered list, so its absence after a keyword shows
        // that the keyword filtered the list.
        AppDriver.waitUntil { search.text().contains("Daily Bazaar") }

        search.search("apple") // on the shelf of one store only
        AppDriver.waitUntil { search.text().contains("Green Valley Store") && !search.text().contains("Daily Bazaar") }
        assertTrue(search.text(), !search.text().contains("Momo Magic"))

        search.search("momo")
        AppDriver.waitUntil { search.text().contains("Momo Magic") && !search.text().contains("Daily Bazaar") }
        search.findViewById<View>(R.id.tvSortVendors)!!.performClick() // A-Z
        // indexOf gives -1 for a missing name, which the range 0 until the other index rejects, so
        // the wait needs both names shown and in order. For example, positions 10 and 40 pass,
        // while -1 and 40 do not.
        AppDriver.waitUntil { search.text().indexOf("C-Momo Hub") in 0 until search.text().indexOf("Himalayan Momo House") }
        search.findViewById<View>(R.id.tvSortRelevance)!!.performClick() // the best rated match first again
        // The same check reversed: relevance puts the best rated match back above the alphabetical
        // first.
        AppDriver.waitUntil { search.text().indexOf("Himalayan Momo House") in 0 until search.text().indexOf("C-Momo Hub") }

        // the open tab is told apart from the other
        val tabs = listOf(R.id.tvVendorTab, R.id.tvStoreTab).map { search.findViewById<TextView>(it)!! }
        tabs[1].performClick()
        // After the click the second tab is selected, and its text colour differs from the first
        // tab's.
        assertTrue(tabs[1].isSelected && tabs[1].currentTextColor != tabs[0].currentTextColor)
    }

    @Test
    fun aFoundStoreOpensAsAStore() {
        val search = openSearch()
        search.search("bazaar")
        AppDriver.waitUntil { search.text().contains("Daily Bazaar") && !search.text().contains("Momo Magic") }
        // Position 0 is the store the wait above found, with the momo vendors filtered out.
        search.binding!!.rvSearchResults.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap goes through VendorTypeCheckerActivity, which starts the store screen. Each next
        // follows one start.
        val store: StoreDetailActivity = AppDriver.next(AppDriver.next<VendorTypeCheckerActivity>(search))
        // ScreenText lines begin with the view's type, as DeliveryScheduleTest shows, so names are
        // matched with endsWith.
        AppDriver.waitUntil { ScreenText.lines(store.window.decorView).any { it.endsWith("Milk (1 l)") } }
    }

    @Test
    fun setLocationPicksTheAddressTheSearchThenShows() {
        // Signed in, so the location screen has saved addresses to list.
        val search = openSearch(signIn = true)
        search.findViewById<View>(R.id.tvSearchLocationAction)!!.performClick()
        val location: PreferredLocationActivity = AppDriver.next(search)
        location.findViewById<View>(R.id.btnSavedAddresses)!!.performClick()
        val addresses = location.findViewById<RecyclerView>(R.id.rvLocations)!!
        // Waits until the second row, at position 1, is laid out before tapping it.
        AppDriver.waitUntil { addresses.findViewHolderForAdapterPosition(1) != null }
        addresses.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Continue is tapped only after picking the row has written
        // LocationPreference.userAddress.
        AppDriver.waitUntil { LocationPreference.userAddress != null }
        location.findViewById<View>(R.id.btnContinue)!!.performClick()
        assertTrue(location.isFinishing)
        // Calls onResume on the search directly, as returning to it would, so the search reads the
        // chosen address again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(search) // back on the search
        assertTrue(search.text(), search.text().contains("Durbar Marg 5") && search.text().contains("Change"))
    }

    @Test
    fun noMatchAndNoNetworkAreEachSaid() {
        val search = openSearch()
        search.search("pizza")
        AppDriver.waitUntil { search.text().contains("No restaurants found for \"pizza\"") }
        // Clears the shadow's active network, so the next search meets no connection.
        shadowOf(search.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        search.search("momo")
        AppDriver.waitUntil { search.text().contains("No internet connection") }
    }

    companion object {
        /** The home's search bar opens the search host, once its store entry shows. */
        fun openHost(signIn: Boolean = false): HostActivity {
            val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
            if (signIn) AppDriver.signIn(main)
            AppDriver.waitUntil { main.findViewById<View>(R.id.tvHomeSearch) != null }
            main.findViewById<View>(R.id.tvHomeSearch)!!.performClick()
            val host: HostActivity = AppDriver.next(main)
            AppDriver.waitUntil { ScreenText.lines(host.window.decorView).any { it.endsWith("Shop groceries") } }
            return host
        }
    }
}
