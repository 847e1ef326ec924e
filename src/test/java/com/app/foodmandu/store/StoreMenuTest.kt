/*
 * Reaches the store menu and the store detail screens by the routes the class comment gives. The
 * tests cover scrolling to a linked product, the sub category filter and its badges, the detail
 * header and its promo banner, and adding two menu products and opening the cart. They also cover
 * marking a product favourite, the delivery hours sheet, and the add-to-cart sheet's favourite,
 * quantity and removal. Cart and favourite effects are read back from the stub server's JSON data.
 * stop restores LocationPreference's coordinates, which one test sets.
 */
package com.app.foodmandu.store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.home.VendorTypeCheckerTest
import com.app.foodmandu.search.UniversalSearchTest
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.util.LocationPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The store's menu is opened from the search host's store entry, the store from its home link; a
 * linked product's menu with the intent the app would build (no route of the app passes a product).
 */
@RunWith(RobolectricTestRunner::class)
class StoreMenuTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() {
        server.stop()
        LocationPreference.latitude = "0"
        LocationPreference.longitude = "0"
    }

    private fun text(activity: Activity) = ScreenText.lines(activity.window.decorView).joinToString("\n")

    /** The search host's store entry ("Shop groceries") opens the store's menu. */
    private fun openStoreMenu(signIn: Boolean = false): StoreDetailRevampActivity {
        val host = UniversalSearchTest.openHost(signIn)
        host.binding!!.bottomContainer.performClick()
        return AppDriver.next(host)
    }

    @Test
    fun storeMenuShowsTheCategoryBySubCategoryAndHighlightsALinkedProduct() {
        // The launcher's first screen is brought up before the store screen is started on its own
        // intent.
        AppDriver.next<Activity>(AppDriver.launch(AppDriver.launcherIntent()))
        // Category 10 and product 5003, the tomato, are the same extras that DeliveryScheduleTest
        // opens the store with. The product id goes in as a Long.
        val store: StoreDetailRevampActivity = AppDriver.launch(Intent(AppDriver.launcherIntent())
            .setClassName("com.app.foodmandu", StoreDetailRevampActivity::class.java.name)
            .putExtra("categoryId", 10).putExtra("categoryName", "Fruits & Vegetables")
            .putExtra("storeName", "Green Valley Store").putExtra("productId", 5003L))
        AppDriver.waitUntil { text(store).contains("Tomato (1 kg)") }
        val shown = text(store)
        // the linked product's sub category is scrolled to the top: the fruits above it are out of view
        assertTrue(shown, shown.contains("Rs 90") && shown.contains("Cauliflower") && !shown.contains("Apple"))
        val chips = store.findViewById<android.view.ViewGroup>(com.app.foodmandu.R.id.rvSubCategories)!!
        // Chips are selected only after the menu loads, so the wait comes before they are read.
        AppDriver.waitUntil { (0 until chips.childCount).any { chips.getChildAt(it).isSelected } }
        // Each chip is cast to TextView, which throws if one is not. Filtering on isSelected
        // leaves the chosen ones.
        val selected = (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.filter { it.isSelected }
        assertEquals(listOf("Vegetables"), selected.map { it.text.toString() })
    }

    @Test
    fun storeFilterShowsTheChosenSubCategoriesAndCountsThemOnTheBadge() {
        val store = openStoreMenu()
        AppDriver.waitUntil { text(store).contains("Apple (1 kg)") }
        store.binding!!.btnFilter.performClick()
        // The filter sheet is kept in filterBottomSheet, and its view is non-null once the sheet
        // is shown.
        AppDriver.waitUntil { store.filterBottomSheet?.view != null }
        val sheet = store.filterBottomSheet!!.requireView() as android.view.ViewGroup
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.filterIsInstance<android.widget.CheckBox>()
            .single { it.text == "Herbs" }.performClick()
        sheet.findViewById<android.view.View>(com.app.foodmandu.R.id.btnApplyFilter)!!.performClick()
        AppDriver.waitUntil { text(store).contains("Coriander bunch") && !text(store).contains("Apple") }
        // One sub category is chosen, so both the button's badge and the toolbar's badge read 1.
        assertEquals("1", store.binding!!.tvFilterCount.text.toString())
        assertEquals("1", store.binding!!.tvFilterCountToolbar.text.toString())
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp") // the home's store row in view
    fun storeDetailShowsTheStoreFromTheDeliveryLocationWithTheCartsItems() {
        // A local CartItem for product 5001 is saved before the store opens, which gives the
        // store's cart line a count of 1.
        CartItem().apply { productId = 5001; name = "Apple (1 kg)" }.save()
        LocationPreference.latitude = "27.7254"
        LocationPreference.longitude = "85.3300"
        // checkVendor starts from the home's store row, and next follows the store detail it
        // opens.
        val store: StoreDetailActivity = AppDriver.next(VendorTypeCheckerTest.checkVendor("Green Valley Store"))
        AppDriver.waitUntil {
            // The cart count, the offer and the distance load separately, so the wait holds until
            // all three are on the screen.
            text(store).let { it.contains("Items of your cart from this store: 1") && it.contains("20% off groceries") && it.contains("km away") }
        }
        val shown = text(store)
        assertTrue(shown, shown.contains("Green Valley Store") && shown.contains("Baluwatar, Kathmandu"))
        assertTrue(shown, shown.contains("0.6 km away · delivers to you"))
        val banners = store.binding!!.rvPromoBanners
        // Tapping the first banner starts an intent for the offer's link. The intent is read from
        // the shadow without being launched.
        banners.getChildAt(0).performClick()
        val offer = org.robolectric.Shadows.shadowOf(store).nextStartedActivity
        assertEquals("https://delivery.example/offers/groceries", offer.dataString)
    }

    @Test
    @Config(qualifiers = "w1200dp-h2000dp") // the home's store row in view
    fun theStoresCartLineOpensTheCartWithWhatWasAdded() {
        // Signs in on the first screen before the store is opened.
        AppDriver.signIn(AppDriver.next<Activity>(AppDriver.launch(AppDriver.launcherIntent())))
        val store: StoreDetailActivity = AppDriver.next(VendorTypeCheckerTest.checkVendor("Green Valley Store"))
        val menu = store.findViewById<RecyclerView>(R.id.rvStoreMenu)!!
        AppDriver.waitUntil { text(store).contains("Apple (1 kg)") && text(store).contains("Tomato (1 kg)") }
        // withIndex gives count 0, then 1, so after each add the cart line should read 1, then 2.
        for ((count, product) in listOf("Tomato (1 kg)", "Apple (1 kg)").withIndex()) {
            (0 until menu.childCount).map { menu.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.tvMenuRowName)!!.text == product }.performClick()
            // The menu lives in the store's single fragment, and the add-to-cart sheet is added to
            // that fragment's child manager under the tag cart.
            val fragment = store.supportFragmentManager.fragments.single()
            AppDriver.waitUntil { (fragment.childFragmentManager.findFragmentByTag("cart") as? androidx.fragment.app.DialogFragment)?.view != null }
            // The toast count before the tap. A higher count afterwards, with the sheet removed,
            // shows this add finished before the next product is tapped.
            val added = org.robolectric.shadows.ShadowToast.shownToastCount()
            (fragment.childFragmentManager.findFragmentByTag("cart") as androidx.fragment.app.DialogFragment).requireView()
                .findViewById<View>(R.id.btnStoreAddToCart)!!.performClick()
            AppDriver.waitUntil { org.robolectric.shadows.ShadowToast.shownToastCount() > added && fragment.childFragmentManager.findFragmentByTag("cart") == null }
            AppDriver.waitUntil { text(store).contains("Items of your cart from this store: ${count + 1}") }
        }
        // The cart count line opens the cart activity.
        store.binding!!.tvStoreCartCount.performClick()
        val cart: CartActivity = AppDriver.next(store)
        AppDriver.waitUntil { text(cart).contains("Apple (1 kg)") && text(cart).contains("Tomato (1 kg)") }
        // the line on a delivery schedule (the tomato) shows its mark
        val lines = cart.findViewById<android.view.ViewGroup>(R.id.rvCartLines)!!
        val marks = (0 until 2).map { lines.getChildAt(it).findViewById<View>(R.id.tvCartSchedule)!!.visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE), marks)
    }

    @Test
    fun favouriteProductOfTheMenuIsKeptAndShownInTheFavouritesTab() {
        val store = openStoreMenu()
        // A hollow heart shows once the menu's favourite states are drawn.
        AppDriver.waitUntil { text(store).contains("♡") }
        val menu = store.findViewById<RecyclerView>(R.id.rvStoreMenu)!!
        // looked up each time: the menu may be laid out again meanwhile
        fun heart() = (0 until menu.childCount).map { menu.getChildAt(it) }
            .singleOrNull { it.findViewById<TextView>(R.id.tvMenuRowName)!!.text == "Banana (1 dozen)" }?.findViewById<TextView>(R.id.tvMenuRowFavourite)
        // as a user, the heart is tapped a moment after the menu shows: the menu's favourites are read meanwhile
        Thread.sleep(1000)
        AppDriver.waitUntil { heart() != null }
        heart()!!.performClick()
        // The filled heart shows the tap was kept.
        AppDriver.waitUntil { heart()?.text == "♥" }
        // The favourites array reads exactly [5002], so the banana is the only product listed
        // under its key.
        assertTrue(server.data.getAsJsonObject("favouriteProducts").toString().contains("[5002]"))
        store.binding!!.btnTabFavourites.performClick()
        // The favourites tab lists the banana and leaves out the apple, which was not marked.
        AppDriver.waitUntil { text(store).contains("Banana (1 dozen)") && !text(store).contains("Apple") }
    }

    @Test
    fun deliveryHoursSheetShowsTheStoresWeekAndCloses() {
        val store = openStoreMenu()
        store.binding!!.btnDeliveryHours.performClick()
        lateinit var sheet: com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
        // Returns false from the wait while no sheet is added under the tag. Once it is added, the
        // wait requires all seven days to show the same hours.
        AppDriver.waitUntil {
            sheet = store.supportFragmentManager.findFragmentByTag("deliveryHours") as? com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
                ?: return@waitUntil false
            // endsWith skips the type prefix of each ScreenText line.
            ScreenText.lines(sheet.requireView()).count { it.endsWith("7:00 AM - 8:00 PM") } == 7
        }
        assertTrue(ScreenText.lines(sheet.requireView()).any { it.endsWith("SATURDAY") })
        sheet.requireView().findViewById<android.view.View>(R.id.btnCloseDeliveryHours)!!.performClick()
        // Closing removes the fragment from the manager, not just its view.
        AppDriver.waitUntil { store.supportFragmentManager.findFragmentByTag("deliveryHours") == null }
    }

    @Test
    fun productTapOpensItsAddToCartSheetWhoseFavouriteAndAddReachTheServer() {
        // Signed in, so the favourite and the cart line are stored for the user.
        val store = openStoreMenu(signIn = true)
        AppDriver.waitUntil { text(store).contains("Apple (1 kg)") }
        val menu = store.findViewById<RecyclerView>(R.id.rvStoreMenu)!!
        (0 until menu.childCount).map { menu.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvMenuRowName)!!.text == "Apple (1 kg)" }.performClick()
        val fragment = store.supportFragmentManager.fragments.single()
        lateinit var dialog: androidx.fragment.app.DialogFragment
        AppDriver.waitUntil { (fragment.childFragmentManager.findFragmentByTag("cart") as? androidx.fragment.app.DialogFragment)?.also { dialog = it }?.view != null }
        val sheet = dialog.requireView()
        assertEquals("Apple (1 kg)", sheet.findViewById<TextView>(R.id.tvStoreProductName)!!.text.toString())
        sheet.findViewById<android.view.View>(R.id.btnStoreProductFavourite)!!.performClick()
        // The favourite is checked on the server's data, not on the sheet.
        AppDriver.waitUntil { server.data.get("favouriteProducts")?.toString()?.contains("[5001]") == true }
        sheet.findViewById<android.view.View>(R.id.btnStorePlus)!!.performClick()
        // Assuming the sheet starts at one, one plus makes two, so Rs 640 is two at Rs 320 each.
        assertEquals("Rs 640", sheet.findViewById<TextView>(R.id.tvStoreTotal)!!.text.toString())
        sheet.findViewById<android.view.View>(R.id.btnStoreAddToCart)!!.performClick()
        // The toast text marks the add as done before the server's carts are read.
        AppDriver.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Added to your cart" }
        assertTrue(server.data.get("carts").toString().contains("5001"))
        store.findViewById<View>(R.id.btnStoreCart)!!.performClick()
        val cart: CartActivity = AppDriver.next(store)
        AppDriver.waitUntil { text(cart).contains("Apple (1 kg)") }

        // opened again, the product in the cart goes down to 0, which takes it out
        AppDriver.waitUntil { dialog.view == null && fragment.childFragmentManager.findFragmentByTag("cart") == null }
        (0 until menu.childCount).map { menu.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvMenuRowName)!!.text == "Apple (1 kg)" }.performClick()
        // dialog is reassigned to the new sheet found under the same tag.
        AppDriver.waitUntil { (fragment.childFragmentManager.findFragmentByTag("cart") as? androidx.fragment.app.DialogFragment)?.also { dialog = it }?.view != null }
        // Minus, then add, sends the lowered quantity. The wait below expects the product to be
        // gone from the server's carts.
        dialog.requireView().findViewById<android.view.View>(R.id.btnStoreMinus)!!.performClick()
        dialog.requireView().findViewById<android.view.View>(R.id.btnStoreAddToCart)!!.performClick()
        AppDriver.waitUntil { !server.data.get("carts").toString().contains("5001") }
    }
}
