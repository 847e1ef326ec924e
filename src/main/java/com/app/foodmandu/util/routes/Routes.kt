package com.app.foodmandu.util.routes

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity

/** Opens the app's screens. */
object Routes {
    /** The order's detail over the current screen; back returns to the list. */
    @JvmStatic
    fun navigateForOrderHistoryDetail(context: Context?, orderId: String?, listType: Int, position: Int, feedbackNote: String) {
        (context as FragmentActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.container, OrderHistoryDetailNewFragment.newInstance(orderId, listType, position, feedbackNote))
            .addToBackStack(null)
            .commit()
    }

    /** The rider's position for the order, on a map. */
    @JvmStatic
    fun navigateForOrderTracking(activity: AppCompatActivity, orderId: String) {
        activity.startActivity(Intent(activity, MapActivity::class.java).putExtra(MapActivity.EXTRA_ORDER_ID, orderId))
    }
}
