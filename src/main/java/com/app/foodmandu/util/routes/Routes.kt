/*
 * Gathers the app's navigation: fragment transactions on the hosting activity's support fragment
 * manager, dialogs on a fragment's child manager, and activity starts carrying the extras each
 * target screen reads. The fragment helpers cast their context to FragmentActivity, so they need
 * an activity context. navigate sends only MenuType.URL to the in-app web view and every other
 * type to openMenuPage.
 */
package com.app.foodmandu.util.routes

import android.app.Activity
import android.content.Context
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.mvpArch.feature.menuPage.MenuPageActivity
import com.app.foodmandu.mvpArch.feature.webView.WebViewActivity

/** Opens the app's screens. */
object Routes {
    /** Shows whether the product is delivered on a schedule, over the fragment. */
    @JvmStatic
    fun openDeliverySchedule(fragment: Fragment, schedule: com.app.foodmandu.model.appInfo.DeliverySchedule) =
        com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment.newInstance(schedule.productDeliveryTargetId)
            .show(fragment.childFragmentManager, "deliverySchedule")

    /** Shows the fragment in place of the container's current one, optionally undone by back. */
    @JvmStatic
    fun replaceFragment(containerId: Int, context: Context, fragment: Fragment, addToBackStack: Boolean) {
        // The cast throws ClassCastException for any other context, such as the application
        // context.
        val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(containerId, fragment)
        // Naming the entry after the fragment's class lets it be popped by that name; without the
        // entry, back does not restore the earlier fragment.
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        // commit throws IllegalStateException once the activity has saved its state.
        transaction.commit()
    }

    /** Shows the fragment over the container's current one, optionally undone by back. */
    @JvmStatic
    fun addFragment(containerId: Int, context: Context, fragment: Fragment, addToBackStack: Boolean) {
        // The current fragment stays underneath. navigateForOrderHistoryDetail uses this over
        // android.R.id.content and throws NullPointerException when its context is null.
        val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction().add(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }

    /** Opens the order's detail over the screen, [listType] the list it was chosen from, undone by back. */
    @JvmStatic
    fun navigateForOrderHistoryDetail(context: Context?, orderId: String?, listType: Int, position: Int, feedbackNote: String) =
        addFragment(android.R.id.content, context!!, OrderHistoryDetailNewFragment.newInstance(orderId, listType, position, feedbackNote), true)

    /** Opens the map that tracks the order's rider. */
    @JvmStatic
    fun navigateForOrderTracking(activity: Activity, orderId: String) =
        activity.startActivity(Intent(activity, MapActivity::class.java).putExtra(MapActivity.EXTRA_ORDER_ID, orderId))

    /** Opens the information page of this type under the given title. */
    @JvmStatic
    fun openMenuPage(context: Context, type: MenuType, title: String) {
        // The type is passed as its enum name, a String, rather than as the enum itself.
        context.startActivity(
            Intent(context, MenuPageActivity::class.java)
                .putExtra(MenuPageActivity.EXTRA_TYPE, type.name)
                .putExtra(MenuPageActivity.EXTRA_TITLE, title)
        )
    }

    /** Opens a link of the given type: a web page in the app for a URL, else that information page. */
    @JvmStatic
    fun navigate(context: Context, type: MenuType, value: String?, title: String) {
        if (type == MenuType.URL) {
            // value becomes the page address even when it is null, so a null URL reaches the web
            // view unchanged.
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(WebViewActivity.EXTRA_URL, value)
                    .putExtra(WebViewActivity.EXTRA_TITLE, title)
            )
        } else {
            // value is dropped here; only the type and the title reach the page.
            openMenuPage(context, type, title)
        }
    }
}
