/*
 * Shows a paged, pull-to-refresh list of notifications. Page requests go to the presenter as a
 * StoreDetailViewAction carrying the page number, a page size of 20 and a refresh flag. A swipe
 * refresh asks for page 1, and scrolling to the end asks for the next page. Results come back
 * through onNotificationsLoaded, which fills the single list behind the adapter and toggles the
 * empty view.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentAllNotificationBinding
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailViewAction
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.progresswheel.LoadProgressWheel
import apirequests.PresenterTask
import app.callbacks2.CallbackDispatcher

class AllNotificationFragment :
        MasterFragmentNew<AllNotificationView, AllNotificationPresenter>(), AllNotificationView, SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentAllNotificationBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: NotificationAdapter? = null
    private var scrollListener: EndlessRecyclerViewCallback? = null
    /**
     * One-based page number; onRefresh resets it and onLoadMore advances it.
     */
    private var page: Int = 1
    private val pageSize: Int = 20
    private var progressWheel: LoadProgressWheel? = null
    /**
     * The adapter is built on this same list, so the list is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val notifications: MutableList<Any?> = mutableListOf()
    /**
     * Empties the list and screen first, then requests page 1 with refresh set to true, so the
     * reply replaces the list rather than appending to it.
     */
    override fun onRefresh() {
        notifications.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        showProgressWheel()
        page = 1
        presenter?.let {
            it.onView(StoreDetailViewAction(it, page, pageSize, true, 2))
        }
        progressWheel?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentAllNotificationBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    /**
     * On a recreated view the existing adapter is reattached; on the first view it is still null
     * until data arrives. The scroll listener is built here but only attached in
     * showNotifications.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
            super.onViewCreated(view, savedInstanceState).run {
                progressWheel = LoadProgressWheel(_binding?.swipeRefresh, requireContext())
                _binding?.swipeRefresh?.setOnRefreshListener(this@AllNotificationFragment)

                layoutManager = LinearLayoutManager(context)
                _binding?.recyclerView?.layoutManager = layoutManager
                _binding?.recyclerView?.adapter = adapter

                scrollListener = EndlessRecyclerViewCallback(layoutManager)
            }

    fun showNotifications(
        notificationsListData: List<Any?>?,
        refresh: Boolean
    ) {
        // Lets the scroll listener trigger another load now that a response has arrived.
        scrollListener?.mLoading = false
        // The first response creates the adapter. Later responses clear the list on refresh and
        // then append, so 20 shown plus 20 more without refresh gives 40.
        if (adapter == null) {
            notifications.clear()
            notificationsListData?.let(notifications::addAll)
            adapter = NotificationAdapter(
                context, notifications, "All", CallbackDispatcher(
                    this@AllNotificationFragment, 4
                )
            )
            _binding?.recyclerView?.adapter = adapter
        } else {
            if (refresh) notifications.clear()
            notificationsListData?.let(notifications::addAll)
            adapter?.notifyDataSetChanged()
        }
        // Shows the empty layout instead of the list when nothing is held.
        if (notifications.size == 0) {
            _binding?.emptyLayout?.visibility = View.VISIBLE
            _binding?.recyclerView?.visibility = View.GONE
        } else {
            _binding?.emptyLayout?.visibility = View.GONE
            _binding?.recyclerView?.visibility = View.VISIBLE
        }
        scrollListener?.let { _binding?.recyclerView?.addOnScrollListener(it) }
    }

    /**
     * After the list updates, asks the presenter to run a follow-up task with this context, then
     * closes any progress dialog.
     */
    override fun onNotificationsLoaded(response: NotificationResponse?, refresh: Boolean) =
            showNotifications(response?.notifications, refresh).run {
                presenter.onView(
                    PresenterTask(presenter, requireContext(), 25)
                )
                Util.dismissProgressDialog()
            }

    override fun openMainScreen() = MainActivity.navigateToMain(requireContext())
            .run { Util.dismissProgressDialog() }

    override fun showError(status: Int, message: String?) {
        page = status
        // Shows the server's message when the device is online, otherwise the no-internet string.
        if (Util.isNetworkAvailable(context)) Util.showToast(context, message)
        else Util.showToast(context, getString(R.string.no_internet_connection))
        Util.dismissProgressDialog()
    }

    override fun createPresenter(): AllNotificationPresenter = AllNotificationPresenter()

    /**
     * Inner so it can change the fragment's page and reach its presenter. Each load shows the
     * wheel, increments page and asks for that page without refresh; for example, after page 1 it
     * requests page 2 of size 20.
     */
    inner class EndlessRecyclerViewCallback(mLayoutManager: LinearLayoutManager?) :
            EndlessRecyclerViewScrollListener(mLayoutManager) {
        override fun onLoadMore() = showProgressWheel().run {
            page += 1
            presenter.onView(
                StoreDetailViewAction(presenter, page, pageSize, false, 2)
            )
        }
    }
}
