/*
 * Binds order rows over a list shared with the owning fragment, which changes that list and then
 * notifies the adapter. Row and bookmark taps report the holder's adapter position read at tap
 * time, not at bind time, so they still point at the right row after items move. Track is wired
 * through ClickHandler with this adapter, the holder and the bound order.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.OrderHistory

/**
 * The rows of one order list ([listType] is the list's OrderStatus ordinal). A row tap goes to
 * [onRowClick] and a bookmark tap to [onBookmarkClick] with the row's position; an ongoing order's
 * Track goes to [onOrderClick] with the position, the list type and the order id.
 */
class OrderHistoryAdapterNew(
    private val orders: List<OrderHistory?>,
    @JvmField var listType: Int,
    @JvmField val onOrderClick: (Any?, Any?, Any?) -> Any?,
    private val onRowClick: (Any) -> Any,
    private val onBookmarkClick: (Any) -> Any
) : RecyclerView.Adapter<OrderHistoryAdapterNew.OrderHistoryHolder>() {

    class OrderHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vendor: TextView = view.findViewById<TextView>(R.id.tvVendorName)!!
        val details: TextView = view.findViewById<TextView>(R.id.tvOrderDetails)!!
        val bookmark: TextView = view.findViewById<TextView>(R.id.tvBookmark)!!
        val track: TextView = view.findViewById<TextView>(R.id.tvTrackOrder)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderHistoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false))

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: OrderHistoryHolder, position: Int) {
        // A null entry returns early, so the reused holder keeps whatever it showed before.
        val order = orders[position] ?: return
        val context = holder.itemView.context
        holder.vendor.text = order.vendorName
        // Only the first ten characters of orderDate are shown; for example, a 19-character
        // timestamp keeps just its first 10. A null date passes null into the format.
        holder.details.text = context.getString(R.string.order_history_row, order.orderNumber, order.orderDate?.take(10), order.statusText, order.total)
        holder.bookmark.text = context.getString(if (order.isBookmarked) R.string.order_bookmarked else R.string.order_bookmark)
        // Track is shown only when the status equals the ONGOING code; it is hidden otherwise
        // because holders are reused.
        holder.track.visibility = if (order.status == OrderStatus.ONGOING.code) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onRowClick(holder.absoluteAdapterPosition) }
        holder.bookmark.setOnClickListener { onBookmarkClick(holder.absoluteAdapterPosition) }
        holder.track.setOnClickListener(ClickHandler(this, 1, holder, order))
    }
}
