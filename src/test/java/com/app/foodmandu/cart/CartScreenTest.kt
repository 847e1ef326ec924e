/*
 * Drives the cart screen after products have been added through the restaurant's add-to-cart
 * dialog, and checks both what the screen shows and what the stub server's carts and favourites
 * hold. Lines are added with the add helper, and cartWithFavourites signs in and seeds the
 * server's favourites before the cart opens. openSheet reaches the product sheet that the cart
 * screen's single fragment hosts as a child fragment. Because loading is asynchronous, every check
 * first polls until the expected text or view appears.
 */
package com.app.foodmandu.cart

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.addDialog
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.mainScreen
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openCart
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openRestaurant
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.viewWithText
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.google.gson.JsonParser
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogFragment
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import com.app.foodmandu.mvpArch.feature.webView.WebViewActivity

/** The cart screen, opened with the vendor's id as a menu's cart link opens it, after products are added from the restaurant's menu. */
@RunWith(RobolectricTestRunner::class)
class CartScreenTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Adds the product shown in the dialog at the given quantity.
     */
    private fun add(dialog: ShoppingCartDialogFragment, times: Int = 1) {
        // The dialog may not have built its view yet when it is handed over, so the clicks wait
        // for it.
        AppDriver.waitUntil { dialog.view != null }
        // The quantity starts at 1, so times - 1 plus taps are needed. For example, times = 2
        // gives one tap, and the default of 1 gives none.
        repeat(times - 1) { dialog.requireView().findViewById<View>(R.id.btnPlus)!!.performClick() }
        dialog.requireView().findViewById<View>(R.id.btnAddToCart)!!.performClick()
        // Returning only after the dialog closes keeps the next add or openCart from racing the
        // current one.
        AppDriver.waitUntil { !dialog.isAdded }
    }

    @Test
    fun theCartShowsTheVendorsLinesPricedByTheServer() {
        val restaurant = openRestaurant()
        // Two portions of Chicken Momo at 250.00 each give the 500.00 line, and one Masala Tea
        // gives the 60.00 line.
        add(addDialog(restaurant, "Chicken Momo"), 2)
        add(addDialog(restaurant, "Masala Tea"))
        val cart = openCart(restaurant)
        // The server's rows from the start: 560 less 10% is 504, with the vendor's delivery charge of 100.
        AppDriver.waitUntil { ScreenText.lines(cart.window.decorView).any { it.endsWith(" Total: Rs. 604.00") } }
        val text = ScreenText.lines(cart.window.decorView).joinToString("\n")
        assertTrue(text, text.contains("Himalayan Momo House"))
        assertTrue(text, text.contains("2 x Chicken Momo Rs. 500.00"))
        assertTrue(text, text.contains("1 x Masala Tea Rs. 60.00"))
        assertTrue(text, text.contains("Subtotal: Rs. 560.00") && text.contains("Discount: Rs. -56.00") && text.contains("Delivery charge: Rs. 100.00"))
        // The delivery row's Info opens the page its description names.
        val rows = cart.findViewById<android.view.ViewGroup>(R.id.rvCartTotals)!!
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.tvTotalInfo)!! }.single { it.isShown }.performClick()
        // The info tap starts a WebViewActivity, and the page it should open is passed in the
        // EXTRA_URL extra.
        assertEquals("https://delivery.example/vendors/1/delivery-charge", shadowOf(cart).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun aLineEditedFromTheCartChangesTheServersCartAndTheScreen() {
        val cart = cartWithFavourites()
        cart.findViewById<View>(R.id.tvCartLine)!!.performClick()
        // The cart activity holds one fragment, and the edit dialog is added to that fragment's
        // child manager under the tag "editCart".
        val screen = cart.supportFragmentManager.fragments.single()
        lateinit var edit: EditShoppingCartDialogFragment
        // The edit dialog is captured into the lateinit variable from inside the polling lambda,
        // once its view exists.
        AppDriver.waitUntil { (screen.childFragmentManager.findFragmentByTag("editCart") as? EditShoppingCartDialogFragment)?.also { edit = it }?.view != null }
        edit.binding!!.plusButton.performClick()
        edit.binding!!.saveButton.performClick()
        // One plus tap and a save take the line from 1 to 2, so the screen must show 2 × 250.00 =
        // 500.00 before the server is checked.
        AppDriver.waitUntil { ScreenText.lines(cart.window.decorView).any { it.contains("2 x Chicken Momo Rs. 500.00") } }
        val line = server.data.getAsJsonObject("carts").getAsJsonArray("asha@example.com")[0].asJsonObject.getAsJsonArray("items")[0]
        assertEquals(2, line.asJsonObject.get("quantity").asInt)
    }

    @Test
    fun theDeliveryTypeIsPickedOnTheCartScreen() {
        val restaurant = openRestaurant()
        add(addDialog(restaurant, "Chicken Momo"))
        val cart = openCart(restaurant)
        val home = cart.findViewById<View>(R.id.homeDeliveryOption)!!
        val pickup = cart.findViewById<View>(R.id.pickupOption)!!
        pickup.performClick()
        assertTrue(pickup.isSelected && !home.isSelected)
        assertTrue((pickup as android.widget.TextView).currentTextColor != (home as android.widget.TextView).currentTextColor)
        home.performClick()
        assertTrue(home.isSelected && !pickup.isSelected)
        cart.findViewById<View>(R.id.ivBack)!!.performClick()
        assertTrue(cart.isFinishing)
    }

    @Test
    fun aLineRemovedFromTheCartLeavesTheServersCartAndTheScreen() {
        val restaurant = openRestaurant(main = mainScreen().also { AppDriver.signIn(it) })
        add(addDialog(restaurant, "Chicken Momo"))
        add(addDialog(restaurant, "Masala Tea"))
        val cart = openCart(restaurant)
        // The subtotal is 250.00 for the Chicken Momo plus 60.00 for the Masala Tea, which gives
        // 310.00.
        AppDriver.waitUntil { ScreenText.lines(cart.window.decorView).any { it.endsWith("Subtotal: Rs. 310.00") } }
        cart.findViewById<View>(R.id.tvCartLine)!!.performClick()
        val screen = cart.supportFragmentManager.fragments.single()
        lateinit var edit: EditShoppingCartDialogFragment
        AppDriver.waitUntil { (screen.childFragmentManager.findFragmentByTag("editCart") as? EditShoppingCartDialogFragment)?.also { edit = it }?.view != null }
        // Delete asks for confirmation first. Only the positive button of the latest dialog
        // removes the line.
        edit.binding!!.deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The lines themselves (the products the server recommends are listed below them).
        val lines = { ScreenText.lines(cart.findViewById(R.id.rvCartLines)!!).map { it.substringAfter(": ") } }
        // Each screen line carries a prefix up to its first ": ", which is stripped so only the
        // line text is compared. The subtotal then drops to the 60.00 of the Masala Tea alone.
        AppDriver.waitUntil { lines() == listOf("1 x Masala Tea Rs. 60.00") && ScreenText.lines(cart.window.decorView).any { it.endsWith("Subtotal: Rs. 60.00") } }
        val items = server.data.getAsJsonObject("carts").getAsJsonArray("asha@example.com")[0].asJsonObject.getAsJsonArray("items")
        // Only the Masala Tea line, with product id 1003, is left on the server.
        assertEquals(listOf(1003), items.map { it.asJsonObject.get("productId").asInt })
    }

    /** Signs in with a cart line of Chicken Momo and the favourites given; the cart screen shows them under the lines. */
    private fun cartWithFavourites(vararg favourites: Int): CartActivity {
        // The user must be signed in because favourites are stored under the signed-in user's key
        // on the server.
        val restaurant = openRestaurant(main = mainScreen().also { AppDriver.signIn(it) })
        add(addDialog(restaurant, "Chicken Momo"))
        // The vararg is written as a Kotlin list. For example, 1001 and 1003 print as [1001,
        // 1003], which is also a JSON array, and no arguments give []. This replaces any
        // favourites the server held for the user.
        server.data.add("favouriteProducts", JsonParser.parseString("""{"asha@example.com": ${favourites.toList()}}"""))
        return openCart(restaurant)
    }

    private fun openSheet(cart: CartActivity, name: String): View {
        // The named product only takes taps once its row has a click listener, so the test waits
        // for that before tapping.
        AppDriver.waitUntil { viewWithText(cart.window.decorView, name)?.hasOnClickListeners() == true }
        viewWithText(cart.window.decorView, name)!!.performClick()
        val screen = cart.supportFragmentManager.fragments.single()
        // The sheet is a child fragment tagged "storeEditCart" of the activity's single fragment,
        // and it is ready once its view exists.
        AppDriver.waitUntil { screen.childFragmentManager.findFragmentByTag("storeEditCart")?.view != null }
        return (screen.childFragmentManager.findFragmentByTag("storeEditCart") as StoreEditCartBottomSheet).requireView()
    }

    @Test
    fun aFavouriteUnmarkedInItsSheetOnTheCartLeavesTheServersFavourites() {
        val cart = cartWithFavourites(1001, 1003)
        // Masala Tea, product id 1003, is one of the two favourites set, and tapping its favourite
        // button in the sheet unmarks it.
        openSheet(cart, "Masala Tea").findViewById<View>(R.id.btnStoreProductFavourite)!!.performClick()
        // The row stops being clickable once the product leaves the favourites shown on the cart,
        // which signals that the server call is done.
        AppDriver.waitUntil { viewWithText(cart.window.decorView, "Masala Tea")?.hasOnClickListeners() != true }
        assertEquals("[1001]", server.data.getAsJsonObject("favouriteProducts").get("asha@example.com").toString())
    }

    @Test
    fun aFavouriteTappedInItsSheetWithoutNetworkSendsNothingAndHidesTheLoading() {
        val cart = cartWithFavourites(1003)
        val sheet = openSheet(cart, "Masala Tea")
        // The network is taken away only after the sheet is open, so opening the sheet still works
        // and only the favourite tap runs without a connection.
        shadowOf(cart.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        sheet.findViewById<View>(R.id.btnStoreProductFavourite)!!.performClick()
        // The always-true condition gives pending main-thread work a single pass before the
        // checks.
        AppDriver.waitUntil { true }
        // The cart fragment's progress view must be hidden again even though no request was made.
        assertEquals(View.GONE, (cart.supportFragmentManager.fragments.single() as CartFragment).binding!!.progress.visibility)
        assertEquals("[1003]", server.data.getAsJsonObject("favouriteProducts").get("asha@example.com").toString())
    }

    @Test
    fun aQuantityChangedInTheSheetIsPricedByTheServerInRowOrder() {
        val cart = cartWithFavourites(1001)
        val sheet = openSheet(cart, "Chicken Momo")
        sheet.findViewById<View>(R.id.btnStorePlus)!!.performClick()
        sheet.findViewById<View>(R.id.btnStoreAddToCart)!!.performClick()
        val rows = Regex("(Subtotal|Discount|Delivery charge|Total): Rs\\. .*")
        fun totals() = ScreenText.lines(cart.window.decorView).map { it.substringAfter(": ") }.filter { rows.matches(it) }
        // Raising the quantity from 1 to 2 gives 500.00. A 10% discount takes off 50.00 and
        // delivery adds 100.00, so the total is 550.00. The first four total rows must appear in
        // exactly this order.
        AppDriver.waitUntil { totals().take(4) == listOf("Subtotal: Rs. 500.00", "Discount: Rs. -50.00", "Delivery charge: Rs. 100.00", "Total: Rs. 550.00") }
        assertTrue(ScreenText.lines(cart.window.decorView).any { it.endsWith("2 x Chicken Momo Rs. 500.00") })
        assertTrue(ScreenText.lines(cart.window.decorView).any { it.endsWith(": Veg Thukpa") })
    }

    @Test
    fun cancellingTheOrderClearsTheCartAfterTheConfirm() {
        val cart = cartWithFavourites()
        // Cancelling asks for confirmation, and only the positive button clears the cart.
        cart.findViewById<View>(R.id.btnCancelOrder)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { viewWithText(cart.window.decorView, "Your cart is empty.") != null }
        // The user's cart array on the server must end up with no carts in it.
        assertEquals(0, server.data.getAsJsonObject("carts").getAsJsonArray("asha@example.com").size())
    }
}
