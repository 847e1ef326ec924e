/*
 * Hosts the four notification tabs in one container. Each selection builds a fresh tab fragment
 * from its factory, swaps it in at once and calls its refresh hook to load the first page.
 * Selecting the first tab is posted to run after the view is set up, so the first page loads
 * without a tap. Tapped notification links are routed from here, either to a category screen or to
 * the URL route.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.R
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.model.Link
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.google.android.material.tabs.TabLayout

/** The notifications tab of the main screen: the All / General / Offers / Order tabs, each loaded when shown. */
class NotificationFragment : Fragment(), TabLayout.OnTabSelectedListener {
    /**
     * A tab's position indexes this list, so each label must stay paired with its fragment factory
     * at the same place and in the same order as the tabs.
     */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.notification_all to { AllNotificationFragment() },
        R.string.notification_general to { GeneralNotificationFragment() },
        R.string.notification_offers to { OffersNotificationFragment() },
        R.string.notification_order to { OrderNotificationFragment() },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabLayout = view.findViewById<TabLayout>(R.id.notificationTabs)!!
        // Tabs are added unselected, so no selection event fires before the listener is attached;
        // the first selection comes from the posted call below.
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first), false) }
        tabLayout.addOnTabSelectedListener(this)
        // once this screen (and so the tab's presenter) is up
        view.post { tabLayout.getTabAt(0)?.select() }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val fragment = tabs[tab.position].second()
        // commitNow runs the transaction at once, so the new fragment is already added when
        // onRefresh is called on the next line.
        childFragmentManager.beginTransaction().replace(R.id.notificationContainer, fragment).commitNow()
        (fragment as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    /**
     * Reselecting a tab builds a new fragment and loads page 1 again, just as a first selection
     * does.
     */
    override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)

    /** A tapped notification opens what its link names: a category's vendors, or a web page under its title. */
    fun openNotificationLink(context: Context?, link: Link?, layoutName: String, title: String?, id: Int?) {
        // Only CATEGORY and URL links act; a null link or any other type does nothing. For a
        // category, the link's own layout name wins over layoutName, and the notification id names
        // the back-stack entry.
        when (link?.type) {
            "CATEGORY" -> parentFragmentManager.beginTransaction()
                .replace(R.id.container, CategoryDetailFragmentNew.newInstance(link.category_id.toInt(), link.layoutName ?: layoutName))
                .addToBackStack("notification $id")
                .commit()
            "URL" -> context?.let { com.app.foodmandu.util.routes.Routes.navigate(it, MenuType.URL, link.url, title ?: "") }
        }
    }
}
