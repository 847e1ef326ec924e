/*
 * Shows the filter choices as a list and returns the selected one when the screen closes. onCreate
 * attaches a presenter and runs the load action through it. setFilterList builds the adapter with
 * the incoming filter preselected, and onBackPressed sends that adapter's selected value back as
 * the result. Until the list arrives there is no adapter, so backing out early returns no result
 * and the history keeps its filter.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import android.content.Intent
import android.os.Bundle
import app.clicks.MultiClickListener
import delivery.DeliveryScheduleAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.response.OrderHistoryFilter
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterAdapterNew

/** Picks how the order history is filtered; the chosen value goes back to the history. */
class OrderHistoryFilterActivity : AppCompatActivity(), OrderHistoryFilterView {
    @JvmField
    var presenter: OrderHistoryFilterPresenter? = null

    @JvmField
    var adapter: OrderHistoryFilterAdapterNew? = null

    private var message: TextView? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_history_filter)
        message = findViewById(R.id.tvFilterMessage)
        recyclerView = findViewById<RecyclerView>(R.id.rvFilter)!!.apply { layoutManager = LinearLayoutManager(this@OrderHistoryFilterActivity) }
        // Attached before the load action below runs, because the presenter runs actions only
        // while a view is attached.
        presenter = OrderHistoryFilterPresenter().also { it.attachView(this) }
        message?.setText(R.string.order_history_loading)
        findViewById<android.view.View>(R.id.tvFilterBack)!!.setOnClickListener(MultiClickListener(this, 23))
        presenter!!.ifViewAttached(DeliveryScheduleAdapter(presenter, 3))
    }

    /** Closing the screen hands the chosen filter back to the history. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Sets RESULT_OK only once an adapter exists, and the history reloads only on RESULT_OK.
        adapter?.let { setResult(RESULT_OK, Intent().putExtra(EXTRA_FILTER, it.filters[it.selectedPosition].value)) }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Detaches before destroying, so actions run through the presenter no longer reach this
        // closing screen.
        presenter?.detachView()
        presenter?.destroy()
        super.onDestroy()
    }

    override fun hideLoading() {
        message?.text = ""
    }

    override fun setFilterList(filters: List<OrderHistoryFilter>) {
        // Matches the filter this screen was opened with; indexOfFirst gives -1 when nothing
        // matches, and then the first entry is preselected.
        val chosen = filters.indexOfFirst { it.value == intent.getStringExtra(EXTRA_FILTER) }
        adapter = OrderHistoryFilterAdapterNew(filters, if (chosen < 0) 0 else chosen)
        recyclerView?.adapter = adapter
    }

    override fun showFilterError(message: String?) {
        this.message?.text = message
    }

    companion object {
        /** The filter value in force when the screen opens, and the one chosen when it closes. */
        const val EXTRA_FILTER = "filter"
    }
}
