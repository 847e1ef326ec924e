/*
 * Lists the time slots of the chosen date as single-line rows in the platform's activated-row
 * layout, so the row at selectedPosition draws as chosen. Each bind sets the row's mark and
 * attaches its own ClickDispatcher. A change of selectedPosition shows only after the adapter is
 * notified.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.model.deliveryDateTime.TimeSlot
import com.app.foodmandu.model.listener.OnItemClickListener

/** The time slots of the chosen date; the chosen one ([selectedPosition]) is marked, [listener] is told a new choice. */
class DeliveryTimeAdapter(@JvmField val timeSlots: List<TimeSlot?>?, @JvmField val listener: OnItemClickListener?) :
    RecyclerView.Adapter<DeliveryTimeViewHolder>() {
    /**
     * -1 matches no position, so no slot is marked until one is chosen.
     */
    @JvmField var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DeliveryTimeViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_activated_1, parent, false))

    /**
     * A null list shows no rows, and a null slot shows an empty row.
     */
    override fun getItemCount() = timeSlots?.size ?: 0

    override fun onBindViewHolder(holder: DeliveryTimeViewHolder, position: Int) {
        holder.text.text = timeSlots?.get(position)?.time
        holder.itemView.isActivated = position == selectedPosition
        // Set on every bind, since a reused holder may now stand for another slot.
        holder.itemView.setOnClickListener(ClickDispatcher(this, holder, 28))
    }
}

class DeliveryTimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(android.R.id.text1)!!
}
