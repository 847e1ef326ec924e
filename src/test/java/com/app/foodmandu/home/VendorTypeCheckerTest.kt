/*
 * Opens vendors from the home rows through the vendor type check and checks where each kind of
 * vendor lands. The companion holds the shared path that the order tests also import: launch the
 * main screen, tap a vendor's row, take the intent that the tap started, and launch it as the
 * checker. The checker then forwards to a restaurant or a store, or shows an unavailable dialog.
 * Further helpers build on this to open a restaurant's menu, its cart, and a product's add-to-cart
 * dialog.
 */
package com.app.foodmandu.home

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class VendorTypeCheckerTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aVendorOnHomeOpensAsTheRestaurantFoundThere() {
        val checker = checkVendor("Thakali Kitchen")
        val restaurant: RestaurantDetailActivityK = AppDriver.next(checker)
        AppDriver.waitUntil { viewWithText(restaurant.window.decorView, "Thakali Set") != null }
        // After forwarding to the restaurant, the checker is finishing, so Back does not return to
        // it.
        assertTrue(checker.isFinishing)
    }

    @Test
    fun aClosedVendorIsUnavailableAndOkClosesTheCheck() {
        val checker = checkVendor("Newari Bhoj")
        // found among the dialogs shown: the home notice may come up after it
        fun unavailable() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && ScreenText.lines(it.window!!.decorView).any { line -> line.endsWith("Restaurant is unavailable") } }
        AppDriver.waitUntil { unavailable() != null }
        val dialog = unavailable()!!
        // The positive button is the dialog's OK, and the test then waits for the check to finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { checker.isFinishing }
    }

    @Test
    fun aStoreVendorOpensTheStoreWithItsProducts() {
        val store: StoreDetailActivity = AppDriver.next(checkVendor("Green Valley Store"))
        AppDriver.waitUntil { viewWithText(store.window.decorView, "Apple (1 kg)") != null }
    }

    @Test
    fun theSecondStoreOpensWithItsOwnShelf() {
        val store: StoreDetailActivity = AppDriver.next(checkVendor("Daily Bazaar"))
        AppDriver.waitUntil { viewWithText(store.window.decorView, "Milk (1 l)") != null }
        // Each store shows only its own shelf, so the first store's product must not show here.
        assertTrue(viewWithText(store.window.decorView, "Apple (1 kg)") == null)
    }

    companion object {
        /**
         * Searches depth-first for the first TextView whose whole text matches exactly. Unlike
         * ScreenTap.find, it does not skip views that are hidden.
         */
        fun viewWithText(root: View, text: String): View? = when {
            root is TextView && root.text.toString() == text -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
            else -> null
        }

        fun mainScreen(): MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))

        /** Taps the home row of the vendor: the check of its type opens. */
        fun checkVendor(name: String, main: MainActivity = mainScreen()): VendorTypeCheckerActivity {
            var started: android.content.Intent? = null
            // Climbs from the matched label up through its parents to the nearest clickable
            // ancestor, which is the vendor row itself.
            fun row() = viewWithText(main.window.decorView, name)?.let { var row: View = it; while (!row.isClickable) row = row.parent as View; row }
            // The row is tapped until an activity starts. The intent is kept in started because
            // nextStartedActivity hands each intent out only once.
            AppDriver.tapUntil(::row) { shadowOf(main).nextStartedActivity?.also { started = it } != null }
            // Robolectric only records started intents, so the checker is launched here from the
            // intent that was kept.
            return AppDriver.launch(started!!)
        }

        /** The restaurant that its home row opens, once its menu shows. */
        fun openRestaurant(name: String = "Himalayan Momo House", main: MainActivity = mainScreen()): RestaurantDetailActivityK =
            AppDriver.next<RestaurantDetailActivityK>(checkVendor(name, main)).also { r ->
                AppDriver.waitUntil { r.findViewById<RecyclerView>(R.id.rvRestaurantMenu)!!.childCount > 0 }
            }

        /** The restaurant's View cart opens its cart. */
        fun openCart(restaurant: RestaurantDetailActivityK): CartActivity {
            restaurant.findViewById<View>(R.id.btnRestaurantCart)!!.performClick()
            // The button starts the cart, and AppDriver.next returns the cart activity that the
            // restaurant started.
            return AppDriver.next(restaurant)
        }

        /** Taps the product's menu row: its add-to-cart dialog opens. */
        fun addDialog(restaurant: RestaurantDetailActivityK, product: String): ShoppingCartDialogFragment {
            // Clicks the product's label if the label is clickable; otherwise it clicks the
            // label's direct parent.
            viewWithText(restaurant.window.decorView, product)!!.let { (if (it.isClickable) it else it.parent as View).performClick() }
            var dialog: ShoppingCartDialogFragment? = null
            // The dialog is added under the tag "cart". The wait ends once that fragment's view
            // exists, and the fragment is kept in dialog along the way.
            AppDriver.waitUntil { (restaurant.supportFragmentManager.findFragmentByTag("cart") as? ShoppingCartDialogFragment)?.also { dialog = it }?.view != null }
            return dialog!!
        }
    }
}
