/*
 * Shared base for the four notification tabs. load sets the current page and runs a page request
 * through the subclass's run. The result comes back to onNotificationsLoaded, which replaces or
 * extends the list, shows the empty state and then runs the app-info action. The page counter is
 * state that load and showError both write and that the scroll listener reads to ask for the next
 * page. Subclasses supply the presenter, the way actions reach it and the app-info action.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.CallbackDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentAllNotificationBinding
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailViewAction
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * A notifications tab of one [category] (as the "All" tab): pages of 20, the next page on scrolling to the end, page 1
 * again on a pull; each page also syncs the app info ([appInfoAction]); a tap runs callbacks2.CallbackDispatcher [clickKind].
 */
abstract class NotificationTabFragment<V : MvpView, P : BasePresenter<V>>(
    private val category: String, private val clickKind: Int, private val pageKind: Int
) : MasterFragmentNew<V, P>(), SwipeRefreshLayout.OnRefreshListener {
    private var binding: FragmentAllNotificationBinding? = null
    private var adapter: NotificationAdapter? = null
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * The adapter is built over this same list, so the list is changed in place and never
     * replaced; the adapter sees each change through notifyDataSetChanged.
     */
    private val notifications: MutableList<Any?> = mutableListOf()
    /**
     * The last page asked for, starting at 1; scrolling to the end asks for page + 1.
     */
    private var page = 1

    abstract fun appInfoAction(): ViewAction<*>

    /** Runs the tab's request against its view (the presenter's `onView`). */
    abstract fun run(action: ViewAction<V>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAllNotificationBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.swipeRefresh?.setOnRefreshListener(this)
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // page is read when the end is reached, so after page 2 was asked for this asks for
            // page 3.
            override fun onLoadMore() = load(page + 1, false)
        }.also { binding?.recyclerView?.addOnScrollListener(it) }
    }

    override fun onRefresh() {
        load(1, true)
        // The pull spinner is cleared at once; progress for the request shows through
        // showProgressWheel in load.
        binding?.swipeRefresh?.isRefreshing = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(page: Int, refresh: Boolean) {
        showProgressWheel()
        // Stored before the request runs, so the next scroll counts on from this page; showError
        // overwrites it if the request fails.
        this.page = page
        // Asks for 20 items. refresh is passed along with the page, and onNotificationsLoaded
        // clears the list only when its refresh is true.
        run(StoreDetailViewAction(presenter, page, 20, refresh, pageKind) as ViewAction<V>)
    }

    @Suppress("UNCHECKED_CAST")
    fun onNotificationsLoaded(response: NotificationResponse?, refresh: Boolean) {
        // Clears the scroll listener's mLoading flag whenever a page arrives, whatever its
        // content.
        scrollListener?.mLoading = false
        if (refresh) notifications.clear()
        // A null response or a null list adds nothing, so a refresh that brings nothing leaves the
        // list empty.
        response?.notifications?.let(notifications::addAll)
        // The adapter is created with the first page that arrives; later pages only notify it.
        if (adapter == null) {
            adapter = NotificationAdapter(context, notifications, category, CallbackDispatcher(this, clickKind))
            binding?.recyclerView?.adapter = adapter
        } else adapter?.notifyDataSetChanged()
        // With no rows at all, the empty layout replaces the list; for example, a refresh
        // returning 0 items shows it even if earlier pages had rows.
        binding?.emptyLayout?.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        binding?.recyclerView?.visibility = if (notifications.isEmpty()) View.GONE else View.VISIBLE
        // Every loaded page, including each scroll page, runs the app-info action again.
        run(appInfoAction() as ViewAction<V>)
        Util.dismissProgressDialog()
    }

    fun showError(status: Int, message: String?) {
        // page takes the status passed in; the views' showNotificationError passes its position as
        // this status.
        page = status
        // Without a network, the fixed no-internet text is shown in place of the server's message.
        showErrorMessage(if (Util.isNetworkAvailable(context)) message else getString(R.string.no_internet_connection))
        Util.dismissProgressDialog()
    }
}
