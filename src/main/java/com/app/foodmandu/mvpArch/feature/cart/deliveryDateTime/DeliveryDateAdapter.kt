/*
 * Lists the available delivery dates as single-line rows in the platform's activated-row layout,
 * so the row at selectedPosition draws as chosen. Each bind sets the row's mark and attaches a
 * ClickDispatcher for it. When selectedPosition changes, the adapter has to be notified before the
 * mark moves.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.model.deliveryDateTime.AvailableDate
import com.app.foodmandu.model.listener.OnItemClickListener

/** The delivery dates; the chosen one ([selectedPosition]) is marked, [listener] is told a new choice. */
class DeliveryDateAdapter(@JvmField val dates: List<AvailableDate?>?, @JvmField val listener: OnItemClickListener?) :
    RecyclerView.Adapter<DeliveryDateViewHolder>() {
    /**
     * -1 lies before the first position, so no row is marked until a date is chosen.
     */
    @JvmField var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DeliveryDateViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_activated_1, parent, false))

    /**
     * A null list shows no rows, and a null entry shows an empty row.
     */
    override fun getItemCount() = dates?.size ?: 0

    override fun onBindViewHolder(holder: DeliveryDateViewHolder, position: Int) {
        holder.text.text = dates?.get(position)?.date
        holder.itemView.isActivated = position == selectedPosition
        // The listener is set on every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(ClickDispatcher(this, holder, 27))
    }
}

class DeliveryDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(android.R.id.text1)!!
}
