/*
 * Robolectric tests of the cart checkout screen, run against the app's stub server, whose JSON
 * data a test may change first and read afterwards. checkout adds Chicken Momo to a signed-in
 * user's cart, opens the cart and its checkout, and returns the CartCheckoutFragment once its
 * payment options exist. placeOrder then picks address, date, payment and time in the order the
 * screen needs and places the order. The expected amounts follow from Rs 250 an item, the vendor's
 * 10% off and Rs 100 delivery, so one item checks out at 325.
 */
package com.app.foodmandu.checkout

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.RadioGroup
import com.app.foodmandu.AppDriver
import com.google.gson.JsonPrimitive
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.addDialog
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.mainScreen
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openCart
import com.app.foodmandu.home.VendorTypeCheckerTest.Companion.openRestaurant
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.voucherListBottomSheet.VoucherListBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.HomeCategoryItems
import com.activeandroid.query.Select
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.app.foodmandu.util.routes.Routes
import com.app.foodmandu.model.ShoppingCart
import com.google.gson.JsonParser
import java.time.LocalDate

/** Checkout of a signed-in user's cart, opened from the cart screen's checkout button. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    /**
     * A new stub server per test, since JUnit makes a new instance for each one.
     */
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    private fun checkout(quantity: Int = 1, pickup: Boolean = false): CartCheckoutFragment {
        val restaurant = openRestaurant(main = mainScreen().also { AppDriver.signIn(it) })
        val dialog = addDialog(restaurant, "Chicken Momo")
        // The dialog starts at one item, so quantity - 1 clicks on plus; any quantity below 2 adds
        // a single item.
        repeat(quantity - 1) { dialog.requireView().findViewById<View>(R.id.btnPlus)!!.performClick() }
        dialog.requireView().findViewById<View>(R.id.btnAddToCart)!!.performClick()
        // The cart is opened only once the add dialog has closed.
        AppDriver.waitUntil { !dialog.isAdded }
        val cart = openCart(restaurant)
        if (pickup) cart.findViewById<View>(R.id.pickupOption)!!.performClick()
        cart.findViewById<View>(R.id.btnCheckout)!!.performClick()
        lateinit var fragment: CartCheckoutFragment
        // Waits until the cart activity's top fragment is the checkout and its payment group has
        // options, capturing the fragment on the way; the elvis turns a missing fragment or
        // binding into 0, which fails the check.
        AppDriver.waitUntil {
            (cart.supportFragmentManager.fragments.lastOrNull() as? CartCheckoutFragment)?.also { fragment = it }?.binding?.paymentGroup?.childCount ?: 0 > 0
        }
        return fragment
    }

    private fun text(f: CartCheckoutFragment) = ScreenText.lines(f.requireView()).joinToString("\n")

    /** The voucher sheet opened from checkout's voucher row. */
    private fun vouchers(f: CartCheckoutFragment): View {
        f.binding!!.tvVoucher.performClick()
        var sheet: View? = null
        // The sheet is a child fragment of the checkout, found by its tag once its view exists.
        AppDriver.waitUntil { f.childFragmentManager.findFragmentByTag(VoucherListBottomSheetFragment.TAG)?.view?.also { sheet = it } != null }
        return sheet!!
    }

    /**
     * Whole-text match with no visibility check, unlike the searches in ChatScreens.
     */
    private fun labelled(v: View, label: String): View? =
        if (v is TextView && v.text == label) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { labelled(g.getChildAt(it), label) } }

    /**
     * Checks the group's index-th child by its id, so payment indexes follow the options' layout
     * order.
     */
    private fun pick(group: RadioGroup, index: Int) = group.check(group.getChildAt(index).id)

    private fun chooseAddress(f: CartCheckoutFragment, position: Int) {
        val list = f.binding!!.rvAddresses
        // Address rows appear asynchronously, so this waits until the row at position exists.
        AppDriver.waitUntil { list.childCount > position }
        list.getChildAt(position).performClick()
    }

    /** Chooses the address (unless picked up; its dates come anew), the payment (0 cash, 1 Khalti, 4 IMEPay), the date and time (0 today, ASAP), then confirms the validated checkout (unless not to confirm). */
    private fun placeOrder(f: CartCheckoutFragment, payment: Int, date: Int = 0, time: Int = 0, pickup: Boolean = false, address: Boolean = !pickup, confirm: Boolean = true) {
        // The dates adapter from before the address is chosen: a new address must bring a new
        // adapter instance before a date is picked.
        val dates = f.binding!!.rvDeliveryDates.adapter
        if (address) chooseAddress(f, 1)
        // Also waits for the delivery charge, 0 for pickup and 100 otherwise, and for enough date
        // rows; date, payment and time are then picked in that order before placing.
        AppDriver.waitUntil { text(f).contains("Delivery Charge: Rs ${if (pickup) 0 else 100}.00") && (!address || f.binding!!.rvDeliveryDates.adapter !== dates) && f.binding!!.rvDeliveryDates.childCount > date }
        f.binding!!.rvDeliveryDates.getChildAt(date).performClick()
        pick(f.binding!!.paymentGroup, payment)
        f.binding!!.rvDeliveryTimes.getChildAt(time).performClick()
        f.binding!!.btnPlaceOrder.performClick()
        if (!confirm) return
        // A confirmed checkout shows a dialog, which is dismissed here to carry on; with confirm
        // false the caller checks the outcome itself.
        AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun theConfirmedCheckoutPlacesTheScheduledOrderAndTheCartFollows() {
        // The times offered are ASAP, midnight and 19:00, at indexes 0 to 2.
        server.data.getAsJsonObject("checkout").add("deliveryTimes", JsonParser.parseString("""["ASAP", "00:00", "19:00"]"""))
        val f = checkout(quantity = 2)
        // 2 x 250, the vendor's 10% off as in the cart, delivery 100
        AppDriver.waitUntil { text(f).contains("Discount: Rs -50.00") && text(f).contains("Grand Total: Rs 550.00") }
        // Today's passed time is refused with its reason and makes no order; tomorrow any time of the list is taken.
        val orders = server.data.getAsJsonArray("orders").size()
        placeOrder(f, 0, date = 0, time = 1, confirm = false)
        // Today at 00:00 has already passed, so the first try names the passed time and no order
        // is added.
        AppDriver.waitUntil { text(f).contains("The time ${LocalDate.now()} 00:00 has passed.") }
        assertEquals(orders, server.data.getAsJsonArray("orders").size())
        // The address was chosen by the first try, so address = false; tomorrow at index 2 is
        // 19:00, which DeliveryDateTime must match below.
        placeOrder(f, 0, date = 1, time = 2, address = false)
        AppDriver.waitUntil { text(f).contains("Order FM-") }
        val order = server.data.getAsJsonArray("orders").last().asJsonObject
        assertEquals("asha@example.com", order.get("User").asString)
        assertEquals(550.0, order.get("Total").asDouble, 0.0)
        assertEquals(2, order.get("Quantity").asInt)
        // OrderType is 1 for this delivery and 2 in the pickup test.
        assertEquals(1, order.get("OrderType").asInt)
        assertEquals("CASH", order.get("PaymentMethod").asString)
        assertEquals("${LocalDate.now().plusDays(1)} 19:00", order.get("DeliveryDateTime").asString)
        val cart = f.requireActivity()
        // The placed order also removes the restaurant's cart from the local store, and the cart
        // screen behind it then shows empty.
        AppDriver.waitUntil { ShoppingCart.findByRestaurantId("1") == null }
        cart.onBackPressedDispatcher.onBackPressed()
        AppDriver.waitUntil { ScreenText.lines(cart.window.decorView).any { it.endsWith("Your cart is empty.") } }
        assertTrue(ScreenText.lines(cart.window.decorView).none { it.contains("Chicken Momo") || it.contains("Subtotal") })
    }

    @Test
    fun aPickupChosenInTheCartIsCheckedOutAndChargedWithoutDeliveryOrTip() {
        val f = checkout(pickup = true)
        // 250 less the 10% is 225, and pickup adds no delivery charge, so the grand total is 225.
        AppDriver.waitUntil { text(f).contains("Grand Total: Rs 225.00") }
        // Pickup shows no tip row, and the order carries a TipAmount of 0.
        assertEquals(View.GONE, f.binding!!.tvTip.visibility)
        placeOrder(f, 0, pickup = true)
        AppDriver.waitUntil { text(f).contains("Order FM-") }
        val order = server.data.getAsJsonArray("orders").last().asJsonObject
        assertEquals(225.0, order.get("Total").asDouble, 0.0)
        assertEquals(2, order.get("OrderType").asInt)
        assertEquals(0.0, order.get("TipAmount").asDouble, 0.0)
    }

    @Test
    fun aHeldVoucherPricesTheCartAndATypedCodeIsAddedToTheVault() {
        val f = checkout(quantity = 2)
        var sheet = vouchers(f)
        val rows = ScreenText.lines(sheet).joinToString("\n")
        // The sheet offers the held SAVE10 but not OLD20, which the vault lists as expired.
        assertTrue(rows, rows.contains("SAVE10") && !rows.contains("OLD20"))
        sheet.findViewById<LinearLayout>(R.id.voucherList)!!.getChildAt(0).performClick()
        // SAVE10 takes 50 off the 500 subtotal of two items.
        AppDriver.waitUntil { text(f).contains("Voucher: Rs -50.00") && text(f).contains("Voucher SAVE10 applied") }

        sheet = vouchers(f)
        sheet.findViewById<EditText>(R.id.etVoucherCode)!!.setText("flat100")
        sheet.findViewById<View>(R.id.btnApply)!!.performClick()
        // The typed code replaces SAVE10 with 100 off, and the vault stores it upper-cased as
        // FLAT100.
        AppDriver.waitUntil { text(f).contains("Voucher: Rs -100.00") }
        assertTrue(server.data.getAsJsonObject("voucherVault").getAsJsonArray("asha@example.com").any { it.asJsonObject.get("voucherCode").asString == "FLAT100" })
    }

    @Test
    fun aRecommendedProductIsAddedToTheCartAndPriced() {
        val f = checkout()
        AppDriver.waitUntil { f.binding!!.recommendationList.childCount > 1 }
        labelled(f.binding!!.recommendationList, "Masala Tea: 60.0")!!.performClick()
        // The tea adds 54, which is 60 less the vendor's 10%, so 325 becomes 379; the tea also
        // leaves the recommendations and the cart shows two lines.
        AppDriver.waitUntil { text(f).contains("Grand Total: Rs 379.00") && !text(f).contains("Masala Tea: 60.0") && f.binding!!.rvCartItems.childCount == 2 }
        // The checkout's lines: Remove takes the tea out of the server's cart again.
        val tea = (0 until 2).map { f.binding!!.rvCartItems.getChildAt(it) }.single { ScreenText.lines(it).joinToString().contains("1 x Masala Tea") }
        tea.findViewById<View>(R.id.removeButton)!!.performClick()
        // Removing it brings the total back to 325 and the server cart back to one item.
        AppDriver.waitUntil { text(f).contains("Grand Total: Rs 325.00") && f.binding!!.rvCartItems.childCount == 1 }
        assertEquals(1, server.data.getAsJsonObject("carts").getAsJsonArray("asha@example.com")[0].asJsonObject.getAsJsonArray("items").size())
    }

    @Test
    fun aRecommendedProductIsMadeFavouriteAtCheckout() {
        val f = checkout()
        AppDriver.waitUntil { labelled(f.binding!!.recommendationList, "Add Masala Tea to favourites") != null }
        labelled(f.binding!!.recommendationList, "Add Masala Tea to favourites")!!.performClick()
        AppDriver.waitUntil { labelled(f.binding!!.recommendationList, "Remove Masala Tea from favourites") != null }
        // The server now lists the product among the user's favourites.
        assertTrue(server.data.getAsJsonObject("favouriteProducts")["asha@example.com"].asJsonArray.contains(JsonPrimitive(1003)))
    }

    @Test
    fun aSwipedAddressIsDeletedAtCheckout() {
        val f = checkout()
        AppDriver.waitUntil { text(f).contains("Office") }
        (f.binding!!.rvAddresses.adapter as CartCheckoutDeliverToAdapter).onItemDismiss(1)
        // The adapter's swipe handler was called directly for the second row; the address must
        // then disappear from the screen and from the server.
        AppDriver.waitUntil { text(f).contains("Your address has been deleted.") && !text(f).contains("Office") }
        assertTrue(server.data.getAsJsonArray("userAddresses").none { it.asJsonObject.get("AddressId").asInt == 2 })
    }

    @Test
    fun aRiderTipChosenAtCheckoutIsCancelledWithAReasonFromTheOrderDetail() {
        val f = checkout()
        fun tipSheet(): RiderTipBottomSheetFragment {
            // A new sheet opens only after the previous one tagged riderTip is gone.
            AppDriver.waitUntil { f.childFragmentManager.findFragmentByTag("riderTip") == null }
            f.binding!!.tvTip.performClick()
            lateinit var sheet: RiderTipBottomSheetFragment
            AppDriver.waitUntil { (f.childFragmentManager.findFragmentByTag("riderTip") as? RiderTipBottomSheetFragment)?.also { sheet = it }?.view != null }
            return sheet
        }
        // an empty amount is no tip
        tipSheet().mBinding!!.btnAddTip.performClick()
        assertEquals("", f.binding!!.tvTip.text.toString())
        val sheet = tipSheet()
        // The second tip option is Rs 150; 325 plus 150 gives the 475 grand total.
        sheet.mBinding!!.cbCartTipTwo.performClick()
        sheet.mBinding!!.btnAddTip.performClick()
        assertEquals("Rider tip: Rs 150", f.binding!!.tvTip.text.toString())
        AppDriver.waitUntil { text(f).contains("Rider Tip: Rs 150.00") && text(f).contains("Grand Total: Rs 475.00") }
        placeOrder(f, 0)
        // Also waits until the tip-cancel reasons are stored locally, since the last check
        // compares the sent reason with the first stored one.
        AppDriver.waitUntil { text(f).contains("Order FM-") && CancelTipFeedback.getAll().isNotEmpty() }
        val order = server.data.getAsJsonArray("orders").last().asJsonObject
        assertEquals(475.0, order.get("Total").asDouble, 0.0)
        // Opens the order detail for the placed order from the checkout's activity.
        Routes.navigateForOrderHistoryDetail(f.requireActivity(), order.get("OrderId").asString, 0, 0, "")
        val root = f.requireActivity().window.decorView
        // The order detail's cancel (the checkout's total lines have theirs hidden).
        fun cancel(v: View): View? = if (v.id == R.id.tvCancelTip && v.isShown) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cancel(g.getChildAt(it)) } }
        AppDriver.waitUntil { cancel(root) != null }
        cancel(root)!!.performClick()
        lateinit var dialog: View
        AppDriver.waitUntil { (ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnSubmit))?.also { dialog = it.rootView } != null }
        dialog.findViewById<View>(R.id.btnSubmit)!!.performClick()
        // Submitting with no reason checked is refused with a toast.
        assertEquals("Please select at least one reason.", ShadowToast.getTextOfLatestToast())
        (dialog.findViewById<LinearLayout>(R.id.reasonList)!!.getChildAt(0) as CheckBox).isChecked = true
        dialog.findViewById<View>(R.id.btnSubmit)!!.performClick()
        // A confirm dialog follows the reason dialog, and its Yes sends the cancellation.
        AppDriver.waitUntil { ShadowDialog.getLatestDialog() is SweetAlertDialog }
        labelled(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")!!.performClick()
        // order is the JsonObject held in the server data, so the server's change shows on it
        // without reading the data again.
        AppDriver.waitUntil { order.has("TipCancelled") && ShadowDialog.getLatestDialog() !is SweetAlertDialog }
        assertEquals("Your rider tip has been cancelled.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(150.0, order.get("TipAmount").asDouble, 0.0)
        // The tip amount is kept while the total falls back from 475 to 325.
        assertEquals(325.0, order.get("Total").asDouble, 0.0)
        assertEquals(CancelTipFeedback.getAll()[0].fid, order.get("TipCancelReasons").asString)
    }

    @Test
    fun khaltiIsPaidBeforeTheOrderAndAnotherGatewayAfterItBothUnpaid() {
        val f = checkout()
        // Payment index 1 is paid before the order is made, so the failed payment leaves no order
        // and the server cart keeps its item.
        placeOrder(f, 1)
        AppDriver.waitUntil { f.binding!!.tvStatus.text.contains("The payment of Rs 325.0 for Food order was not made.") }
        assertEquals(1, server.data.getAsJsonObject("carts").getAsJsonArray("asha@example.com").size())
        // Index 4 is paid after the order is created, so the order exists but stays unpaid.
        placeOrder(f, 4, address = false)
        AppDriver.waitUntil { f.binding!!.tvStatus.text.matches(Regex("Order FM-\\d+: the payment of Rs 325.00 by IMEPAY was not made, the order stays unpaid.")) }
        val order = server.data.getAsJsonArray("orders").last().asJsonObject
        assertTrue(order.get("PaymentMethod").asString == "IMEPAY" && !order.get("Paid").asBoolean)
    }

    @Test
    fun khaltiIsAskedForTheGrandTotalToThePaisa() {
        // No vendor discount and a price of 225.28, so the amount asked for is 225.28 plus 100
        // delivery, 325.28, to the paisa.
        server.data.getAsJsonArray("vendorMenus")[0].asJsonObject.apply {
            addProperty("discountPercent", 0)
            getAsJsonArray("products")[0].asJsonObject.addProperty("price", 225.28)
        }
        val f = checkout()
        placeOrder(f, 1)
        AppDriver.waitUntil { f.binding!!.tvStatus.text.contains("The payment of Rs 325.28 for Food order was not made.") }
    }

    @Test
    fun choosingAnAddressLoadsTheHomePageAgain() {
        val f = checkout()
        // Changed after checkout opened, so only a home page loaded again when the address is
        // chosen can carry the new title.
        server.data.getAsJsonArray("homeLayouts")[0].asJsonObject.addProperty("title", "Offers near you")
        chooseAddress(f, 1)
        // Read from the app's local ActiveAndroid table rather than from the screen.
        AppDriver.waitUntil { Select().from(HomeCategoryItems::class.java).execute<HomeCategoryItems>().any { it.title == "Offers near you" } }
    }

    @Test
    fun theVoucherVaultOpensFromTheAccountTabAndAddsACode() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        AppDriver.signIn(main)
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_account
        // The account tab's offers entry opens the voucher vault activity.
        AppDriver.waitUntil { main.findViewById<View>(R.id.txtOffers)?.isShown == true }
        main.findViewById<View>(R.id.txtOffers)!!.performClick()
        val vault: VoucherVaultActivity = AppDriver.next(main)
        val screen = { ScreenText.lines(vault.window.decorView).joinToString("\n") }
        AppDriver.waitUntil { screen().contains("SAVE10") }
        vault.binding!!.etVoucherCode.setText("FLAT100")
        vault.binding!!.btnAddVoucher.performClick()
        AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        AppDriver.waitUntil { screen().contains("FLAT100") }
        // The vault's choice of status and type.
        val codes = { ScreenText.lines(vault.binding!!.voucherList).map { it.substringAfter(": ").substringBefore(" ") } }
        vault.findViewById<View>(R.id.statusExpired)!!.performClick()
        // Each voucher line gives its code as the word after the first ": "; the expired filter
        // leaves OLD20 only.
        AppDriver.waitUntil { codes() == listOf("OLD20") }
        vault.findViewById<View>(R.id.statusAll)!!.performClick()
        AppDriver.waitUntil { codes().size > 1 }
        vault.findViewById<View>(R.id.typeFlat)!!.performClick()
        // The flat-type filter over all statuses leaves FLAT100 only.
        AppDriver.waitUntil { codes() == listOf("FLAT100") }
    }

    @Test
    fun checkoutIsRefusedWithoutPaymentAndAnUnknownCodeIsNotApplied() {
        val f = checkout()
        chooseAddress(f, 0)
        AppDriver.waitUntil { f.binding!!.rvDeliveryDates.childCount > 2 }
        f.binding!!.rvDeliveryDates.getChildAt(2).performClick()
        // Date index 2 is beyond the one day ahead that is allowed, and a dialog says so.
        assertEquals("Orders can be scheduled up to 1 day ahead.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text)
        f.binding!!.rvDeliveryTimes.getChildAt(0).performClick()
        f.binding!!.btnPlaceOrder.performClick()
        // With no payment option checked, the order is refused on screen.
        AppDriver.waitUntil { text(f).contains("Please choose a payment method.") }
        val sheet = vouchers(f)
        sheet.findViewById<EditText>(R.id.etVoucherCode)!!.setText("NOPE")
        sheet.findViewById<View>(R.id.btnApply)!!.performClick()
        // An unknown code is named in the refusal.
        AppDriver.waitUntil { text(f).contains("There is no voucher NOPE.") }
        // A code the vault takes is applied only if the server prices the cart with it (FLAT100 needs Rs 500).
        vouchers(f).also { it.findViewById<EditText>(R.id.etVoucherCode)!!.setText("flat100") }.findViewById<View>(R.id.btnApply)!!.performClick()
        // With one item the cart is under the minimum, so the refusal replaces the voucher row's
        // text.
        AppDriver.waitUntil { f.binding!!.tvVoucher.text.toString() == "The voucher FLAT100 needs an order of at least Rs 500." }
        // Neither the total nor the presenter's coupon changes, and the server cart keeps its one
        // entry.
        assertTrue(text(f).contains("Grand Total: Rs 325.00") && f.presenter.userDetail.coupon == null)
        assertEquals(1, server.data.getAsJsonObject("carts").getAsJsonArray("asha@example.com").size())
    }
}
