/*
 * Exercises the saved delivery addresses list, reached from the Account tab's edit profile. A
 * delete goes through the adapter's swipe callback, and an address is added through a city choice,
 * map confirmation and a details form. Each test signs in, opens the list, and checks both the
 * screen text and the server's userAddresses array. LocationPreference.selectedLocation is cleared
 * with the server after each test, so a later test does not begin with this one's choice.
 */
package com.app.foodmandu.address

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.activeandroid.query.Select
import com.app.foodmandu.model.HomeCategoryItems
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeliveryAddressTest {
    private val server = AppDriver.startServer()
    private lateinit var main: MainActivity

    @After
    fun stop() {
        server.stop()
        LocationPreference.selectedLocation = null
    }

    private fun text() = ScreenText.lines(main.window.decorView).joinToString("\n")
    private fun titles() = server.data.getAsJsonArray("userAddresses").map { it.asJsonObject["AddressTitle"].asString }
    /**
     * No wait here: the view must already exist or the !! throws.
     */
    private fun tap(id: Int) = main.findViewById<View>(id)!!.performClick()
    private fun list() = main.findViewById<RecyclerView>(R.id.rvAddresses)!!

    /** Account tab → Edit profile → Delivery addresses. */
    private fun openAddresses() {
        main = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.signIn(main)
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_account
        AppDriver.waitUntil { main.findViewById<View>(R.id.txtEditProfile)?.isShown == true }
        Thread.sleep(1100) // the entries ignore taps within a second
        tap(R.id.txtEditProfile)
        AppDriver.waitUntil { main.findViewById<View>(R.id.tvDeliveryAddresses) != null }
        tap(R.id.tvDeliveryAddresses)
        // The list counts as loaded once the second seeded address is on screen.
        AppDriver.waitUntil { text().contains("Durbar Marg 5") }
    }

    @Test
    fun swipingAnAddressDeletesItAndAPlacedAddressIsSaved() {
        openAddresses()
        assertTrue(text(), text().contains("Jhamsikhel Road 12"))

        (list().adapter as CartDeliverToAdapter).onItemDismiss(1)
        AppDriver.waitUntil { !text().contains("Durbar Marg 5") }
        assertEquals(listOf("Home"), titles())

        // With one address left, position 1 is now the row after it.
        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick() // the add row
        AppDriver.waitUntil { text().contains("Lalitpur") }
        val cities = main.findViewById<RecyclerView>(R.id.rvCities)!!
        cities.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.waitUntil { text().contains("Patan Durbar Square") }
        tap(R.id.confirmButton)
        AppDriver.waitUntil { main.findViewById<EditText>(R.id.etTitle) != null }
        main.findViewById<EditText>(R.id.etTitle)!!.setText("Parents")
        main.findViewById<EditText>(R.id.etPhone)!!.setText("9807654321")
        // Retitling the first home layout lets the test detect, in the local table, the home
        // reload that saving should trigger.
        server.data.getAsJsonArray("homeLayouts")[0].asJsonObject.addProperty("title", "Offers near you")
        // The map screen below also has a confirmButton, so the details form's own button is found
        // through the top fragment's view.
        main.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        // Allows up to 5000 ms for the save to finish and the form to close.
        AppDriver.waitUntil(5000) { main.findViewById<View>(R.id.etTitle) == null }
        AppDriver.waitUntil { text().contains("Parents") }
        assertEquals(listOf("Home", "Parents"), titles())
        val saved = server.data.getAsJsonArray("userAddresses")[1].asJsonObject
        assertEquals("Patan Durbar Square", saved["Address1"].asString)
        // The saved latitude is the one the map placed, compared within 1e-6.
        assertEquals(27.6588, saved["LocationLat"].asDouble, 1e-6)
        AppDriver.waitUntil { Select().from(HomeCategoryItems::class.java).execute<HomeCategoryItems>().any { it.title == "Offers near you" } }

        val addresses = main.supportFragmentManager.fragments.last()
        addresses.requireView().findViewById<View>(R.id.ivBack)!!.performClick()
        // Back on the addresses fragment removes it from the fragment manager.
        AppDriver.waitUntil { !addresses.isAdded }
    }

    @Test
    fun theServersRefusalsAreShown() {
        openAddresses()
        // With the second address already gone on the server, the app's delete refers to an id the
        // server no longer has, so the server refuses it.
        server.data.getAsJsonArray("userAddresses").remove(1) // deleted meanwhile elsewhere
        (list().adapter as CartDeliverToAdapter).onItemDismiss(1)
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "This address no longer exists." }

        // The add row is the last adapter position; it is looked up on each call so it follows the
        // current item count.
        val addRow = { list().findViewHolderForAdapterPosition(list().adapter!!.itemCount - 1) }
        AppDriver.waitUntil { addRow() != null }
        addRow()!!.itemView.performClick()
        AppDriver.waitUntil { main.findViewById<View>(R.id.rvCities) != null }
        tap(R.id.confirmButton) // placed nowhere, no address text
        AppDriver.waitUntil { main.findViewById<EditText>(R.id.etTitle) != null }
        main.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Please enter the address and place it on the map." }
        // The refused add leaves the server with only the first address.
        assertEquals(listOf("Home"), titles())
    }

    @Test
    fun aDeleteThatCannotReachTheServerEndsWithItsError() {
        openAddresses()
        // With the server stopped, the delete cannot connect; the wait checks that the progress
        // bar is hidden again and that the toast names the local host.
        server.stop()
        (list().adapter as CartDeliverToAdapter).onItemDismiss(1)
        AppDriver.waitUntil { main.findViewById<View>(R.id.progressBar)!!.visibility == View.GONE && ShadowToast.getTextOfLatestToast().orEmpty().contains("127.0.0.1") }
    }
}
