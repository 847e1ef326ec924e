/*
 * Binds each filter's title to a radio-button row and checks only the row whose position equals
 * selectedPosition, so the list acts as a single-choice group. Row clicks go to a ClickDispatcher
 * built with the holder, this adapter and 22. selectedPosition is a public var, and changing it
 * moves no check mark until the affected rows are bound again.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.clicks.ClickDispatcher
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.response.OrderHistoryFilter

/** The ways to filter the order history; one is chosen at a time ([selectedPosition]). */
class OrderHistoryFilterAdapterNew(
    @JvmField val filters: List<OrderHistoryFilter>,
    @JvmField var selectedPosition: Int
) : RecyclerView.Adapter<OrderHistoryFilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderHistoryFilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_history_filter, parent, false))

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: OrderHistoryFilterViewHolder, position: Int) {
        holder.option.text = filters[position].title
        // A selectedPosition outside 0 until filters.size, such as -1, leaves every row unchecked.
        holder.option.isChecked = position == selectedPosition
        // A new listener is set on each bind, so a recycled row never keeps the listener of the
        // filter it showed before.
        holder.option.setOnClickListener(ClickDispatcher(holder, this, 22))
    }
}
