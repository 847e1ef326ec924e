/*
 * Shows the order history as pages fetched by offset. loadOrders marks loading and hands an
 * ActionTask with the offset, day, status and filter to the presenter, which answers through
 * showOrderHistory and hideProgress. The first view, a new tab or a new filter from the filter
 * screen all restart at offset 0, which clears the list. Scrolling near the end asks for the next
 * offset until the list holds total rows. The list is shared with the adapter, so it is only
 * changed in place and then notified.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.OrderHistoryResponse
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterActivity
import com.google.android.material.tabs.TabLayout

/** The user's orders, newest first, a page at a time, by status tab and chosen filter (and day, when opened on one). */
class OrderHistoryFragmentNew : Fragment(), OrderHistoryView, TabLayout.OnTabSelectedListener {
    @JvmField
    var orderHistoryPresenter: OrderHistoryPresenter? = null

    @JvmField
    val orderHistories: MutableList<OrderHistory?> = ArrayList()

    @JvmField
    var orderHistoryAdapter: OrderHistoryAdapterNew? = null

    /** How many orders match in all, as the last page said. */
    private var total = 0
    /**
     * True from a request until hideProgress runs; while it is set, scrolling asks for no more
     * pages.
     */
    private var loading = false
    /**
     * The selected tab's status. Its ordinal is both the tab index and the adapter's listType, so
     * the order of OrderStatus values must match the tabs.
     */
    private var status = OrderStatus.ALL
    private var filter: String? = null
    /** The one day the history is narrowed to, as the server's dates read ("2024-07-01"), if any. */
    private var date: String? = null
    private var message: TextView? = null

    /**
     * Registered at construction, because result launchers must be registered before the fragment
     * starts.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A canceled filter screen changes nothing. OK replaces the filter, with null if the extra
        // is absent, and reloads from offset 0.
        if (it.resultCode == Activity.RESULT_OK) {
            filter = it.data?.getStringExtra(OrderHistoryFilterActivity.EXTRA_FILTER)
            loadOrders(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message = view.findViewById(R.id.tvOrderMessage)
        // Arguments overwrite the defaults. ARG_STATUS holds an ordinal, and a missing one reads
        // as 0, which picks the first OrderStatus.
        arguments?.let { filter = it.getString(ARG_FILTER); date = it.getString(ARG_DATE); status = OrderStatus.values()[it.getInt(ARG_STATUS)] }
        // A new presenter is made and attached each time the view is created and torn down in
        // onDestroyView.
        orderHistoryPresenter = OrderHistoryPresenter().also { it.attachView(this) }
        // A tap on an ongoing order's row goes to path 1 of OrderHistoryPositionAction, a tap on
        // any other row to path 2, and a bookmark tap to path 0.
        orderHistoryAdapter = OrderHistoryAdapterNew(orderHistories, status.ordinal, OrderHistoryTriAction(this, 0),
            { position -> OrderHistoryPositionAction(this, if (orderHistories[position as Int]?.status == OrderStatus.ONGOING.code) 1 else 2).invoke(position) },
            { OrderHistoryPositionAction(this, 0).invoke(it) })
        view.findViewById<RecyclerView>(R.id.rvOrderHistory)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = orderHistoryAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Loads more only when idle, when the last visible row is the last row held
                    // and when fewer rows are held than total; for example, 20 held of 45 asks for
                    // offset 20.
                    if (!loading && last >= orderHistories.size - 1 && orderHistories.size < total) loadOrders(orderHistories.size)
                }
            })
        }
        view.findViewById<TabLayout>(R.id.tabOrderStatus)!!.apply {
            // Adds one tab per OrderStatus in declaration order, labeled with the enum name in
            // lower case and its first letter upper-cased, so ONGOING becomes "Ongoing".
            OrderStatus.values().forEach { addTab(newTab().setText(it.name.lowercase().replaceFirstChar { c -> c.uppercase() })) }
            // The starting tab is selected before the listener is added, so this selection does
            // not trigger a second loadOrders beside the one at the end.
            getTabAt(status.ordinal)!!.select()
            addOnTabSelectedListener(this@OrderHistoryFragmentNew)
        }
        view.findViewById<View>(R.id.tvOrderHistoryBack)!!.setOnClickListener { OrderHistoryMessageHandler(this, 0).handleMessage(Message.obtain()) }
        view.findViewById<View>(R.id.tvOrderFilter)!!.setOnClickListener {
            filterLauncher.launch(Intent(context, OrderHistoryFilterActivity::class.java).putExtra(OrderHistoryFilterActivity.EXTRA_FILTER, filter))
        }
        loadOrders(0)
    }

    /** The page of the chosen status and filter that starts at [offset] (ActionTask 0). */
    private fun loadOrders(offset: Int) {
        loading = true
        // The day is passed in two argument places, and the status both as its code and as the
        // enum; the enum is what showOrderHistory compares with the current tab.
        orderHistoryPresenter?.load(ActionTask(orderHistoryPresenter, offset, date, status.code, date, filter, status))
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        status = OrderStatus.values()[tab.position]
        // Keeps the adapter's list type in step with the new tab before the reload.
        orderHistoryAdapter?.listType = status.ordinal
        loadOrders(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onDestroyView() {
        // Detaches before destroying, so actions run through the presenter no longer reach this
        // view.
        orderHistoryPresenter?.detachView()
        orderHistoryPresenter?.destroy()
        super.onDestroyView()
    }

    override fun showLoading() {
        message?.setText(R.string.order_history_loading)
    }

    override fun hideProgress() {
        // Ends the loading state so that scrolling can request the next page again.
        loading = false
        message?.text = ""
    }

    override fun showOrderHistory(response: OrderHistoryResponse, offset: Int?, status: OrderStatus?) {
        // Drops a page for a tab that is no longer selected, such as an ALL page arriving after
        // the user switched to ONGOING.
        if (status != this.status) return
        // An offset of 0, or no offset, replaces the list; any other offset appends to it.
        if (offset == null || offset == 0) orderHistories.clear()
        orderHistories.addAll(response.items.orEmpty())
        // total is taken from every page, so the scroll check uses the latest count.
        total = response.total
        // The empty text shows only when no rows are held at all.
        if (orderHistories.isEmpty()) message?.setText(R.string.order_history_empty)
        orderHistoryAdapter?.notifyDataSetChanged()
    }

    override fun onFavouriteUpdated(response: GeneralSuccessResponse) {
        Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
    }

    override fun onFavouriteUpdateFailed(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorMessage(message: String?) {
        this.message?.text = message
    }

    companion object {
        private const val ARG_FILTER = "filter"
        private const val ARG_DATE = "date"
        private const val ARG_STATUS = "status"

        /** The history opened on one of its filters' values, the status tab and, if given, one day. */
        fun newInstance(filter: String, status: OrderStatus, date: String? = null) = OrderHistoryFragmentNew().apply {
            arguments = Bundle().apply { putString(ARG_FILTER, filter); putString(ARG_DATE, date); putInt(ARG_STATUS, status.ordinal) }
        }
    }
}
