/*
 * View holder for an active-order card that shows the vendor name and the status text. The card's
 * tap is an ActionClickListener built with the holder, the order and kind 5.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks5.ActionClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem

/** The home card of an order on its way: vendor and state; a tap hands the order id to [onOrderClick]. */
class ActiveOrderViewHolder(view: View, @JvmField val onOrderClick: (Int?) -> Unit) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
    private val state: TextView = view.findViewById<TextView>(R.id.tvElement)!!

    fun bind(order: ActiveOrdersItem) {
        title.text = order.vendorName
        state.text = order.statusText
        // Replaced on every bind, so the listener carries the order bound now.
        itemView.setOnClickListener(ActionClickListener(this, order, 5))
    }
}
