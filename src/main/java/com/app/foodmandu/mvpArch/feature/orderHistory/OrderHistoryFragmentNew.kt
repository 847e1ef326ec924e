package com.app.foodmandu.mvpArch.feature.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.OrderHistoryResponse

/** The user's orders, newest first, a page at a time. */
class OrderHistoryFragmentNew : Fragment(), OrderHistoryView {
    @JvmField
    var orderHistoryPresenter: OrderHistoryPresenter? = null

    @JvmField
    val orderHistories: MutableList<OrderHistory?> = ArrayList()

    @JvmField
    var orderHistoryAdapter: OrderHistoryAdapterNew? = null

    /** How many orders match in all, as the last page said. */
    private var total = 0
    private var message: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message = view.findViewById(R.id.tvOrderMessage)
        view.findViewById<RecyclerView>(R.id.rvOrderHistory)!!.layoutManager = LinearLayoutManager(context)
        orderHistoryPresenter = OrderHistoryPresenter().also { it.attachView(this) }
    }

    override fun onDestroyView() {
        orderHistoryPresenter?.detachView()
        orderHistoryPresenter?.destroy()
        super.onDestroyView()
    }

    override fun showLoading() {
        message?.setText(R.string.order_history_loading)
    }

    override fun hideProgress() {
        message?.text = ""
    }

    override fun showOrderHistory(response: OrderHistoryResponse, offset: Int?, status: OrderStatus?) {
        if (offset == null || offset == 0) orderHistories.clear()
        orderHistories.addAll(response.items.orEmpty())
        total = response.total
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
}
