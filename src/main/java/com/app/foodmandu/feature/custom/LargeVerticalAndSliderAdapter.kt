/*
 * Binds each element of a home row to a card showing its name. A tap on the card goes to
 * ClickDispatcher, which receives this adapter, the holder and 1.
 */
package com.app.foodmandu.feature.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem

/** The vendor cards of a home row. */
class LargeVerticalAndSliderAdapter(
    val items: List<Any?>,
    val clickListener: OnElementClickListener
) : RecyclerView.Adapter<LargeVerticalAndSliderAdapter.LargeVerticalViewHolder>() {

    class LargeVerticalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout must contain tvName, or creating the holder fails.
         */
        val name: TextView = view.findViewById<TextView>(R.id.tvName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LargeVerticalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_large_vertical, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LargeVerticalViewHolder, position: Int) {
        // Elements that are null or not a ReferenceItem leave the name empty instead of failing.
        holder.name.text = (items[position] as? ReferenceItem)?.name
        holder.itemView.setOnClickListener(ClickDispatcher(this, holder, 1))
    }
}
