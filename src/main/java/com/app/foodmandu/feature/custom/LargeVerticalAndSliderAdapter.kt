package com.app.foodmandu.feature.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem

/** The vendor cards of a home row. */
class LargeVerticalAndSliderAdapter(
    val items: List<Any?>,
    val clickListener: OnElementClickListener
) : RecyclerView.Adapter<LargeVerticalAndSliderAdapter.LargeVerticalViewHolder>() {

    class LargeVerticalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LargeVerticalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_large_vertical, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LargeVerticalViewHolder, position: Int) {
        holder.name.text = (items[position] as? ReferenceItem)?.name
        // What ClickDispatcher(this, holder, 1) does, until that dispatcher is in the build.
        holder.itemView.setOnClickListener {
            val item = items[holder.absoluteAdapterPosition] as? ReferenceItem
            clickListener.onElementClick(item?.layoutItemId ?: 0, item?.linkId ?: 0L)
        }
    }
}
