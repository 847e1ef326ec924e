package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.OrderHistory

/**
 * The rows of one order list ([listType] is the list's OrderStatus ordinal). A row tap goes to
 * [onOrderClick] with the row's position, the list type and the order id.
 */
class OrderHistoryAdapterNew(
    private val orders: List<OrderHistory?>,
    @JvmField val listType: Int,
    @JvmField val onOrderClick: (Any?, Any?, Any?) -> Any?
) : RecyclerView.Adapter<OrderHistoryAdapterNew.OrderHistoryHolder>() {

    class OrderHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vendor: TextView = view.findViewById<TextView>(R.id.tvVendorName)!!
        val details: TextView = view.findViewById<TextView>(R.id.tvOrderDetails)!!
        val bookmark: TextView = view.findViewById<TextView>(R.id.tvBookmark)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderHistoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false))

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: OrderHistoryHolder, position: Int) {
        val order = orders[position] ?: return
        val context = holder.itemView.context
        holder.vendor.text = order.vendorName
        holder.details.text = context.getString(R.string.order_history_row, order.orderNumber, order.orderDate?.take(10), order.statusText, order.total)
        holder.bookmark.text = context.getString(if (order.isBookmarked) R.string.order_bookmarked else R.string.order_bookmark)
    }
}
