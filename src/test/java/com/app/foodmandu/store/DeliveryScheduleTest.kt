/*
 * Launches the app and waits until delivery schedules can be read from DeliveryScheduleDbManager.
 * It then opens the revamped store screen directly with store, category and product extras, and
 * finds the menu rows whose schedule mark is visible. Tapping the one mark opens the schedule
 * dialog, which is added to the fragment's child manager.
 */
package com.app.foodmandu.store

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryScheduleTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aScheduledProductsMarkOpensItsDeliverySchedule() {
        AppDriver.next<MainActivity>(AppDriver.launch(AppDriver.launcherIntent()))
        // The store is opened only once findDeliverySchedule(2) returns a record.
        AppDriver.waitUntil { DeliveryScheduleDbManager.findDeliverySchedule(2) != null }
        val store: StoreDetailRevampActivity = AppDriver.launch(Intent(AppDriver.launcherIntent())
            .setClassName("com.app.foodmandu", StoreDetailRevampActivity::class.java.name)
            .putExtra("storeId", 13).putExtra("categoryId", 10).putExtra("productId", 5003L))
        val menu = store.findViewById<RecyclerView>(R.id.rvStoreMenu)!!
        // A lambda, so each call reads the children laid out at that moment. Rows off the screen
        // are not children and are not counted.
        val rows = { (0 until menu.childCount).map { menu.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvMenuRowSchedule)!!.visibility == View.VISIBLE } }
        AppDriver.waitUntil { rows().isNotEmpty() }
        // only the tomato is on a schedule; the rows below it have no mark
        assertEquals(listOf("Tomato (1 kg)"), rows().map { it.findViewById<TextView>(R.id.tvMenuRowName)!!.text.toString() })
        rows().single().findViewById<View>(R.id.tvMenuRowSchedule)!!.performClick()
        // single() throws unless the store holds exactly one fragment. The dialog is looked up in
        // that fragment's child manager under the tag deliverySchedule.
        val fragment = store.supportFragmentManager.fragments.single()
        lateinit var dialog: DialogFragment
        AppDriver.waitUntil { (fragment.childFragmentManager.findFragmentByTag("deliverySchedule") as? DialogFragment)?.also { dialog = it }?.view != null }
        // The dialog's first ScreenText line is its first TextView, prefixed with the view's type.
        assertEquals("TextView: This product is delivered on its delivery schedule.", ScreenText.lines(dialog.requireView()).first().trim())
    }
}
