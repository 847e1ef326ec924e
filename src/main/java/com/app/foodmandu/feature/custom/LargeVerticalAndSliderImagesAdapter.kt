package com.app.foodmandu.feature.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem

/** The banners of a home slider row. */
class LargeVerticalAndSliderImagesAdapter(
    val items: List<Any?>,
    val clickListener: OnElementClickListener
) : RecyclerView.Adapter<LargeVerticalAndSliderImagesAdapter.LargeVerticalAndSliderImageViewHolder>() {

    class LargeVerticalAndSliderImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val banner: TextView = view.findViewById<TextView>(R.id.tvBanner)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LargeVerticalAndSliderImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_slider_image, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LargeVerticalAndSliderImageViewHolder, position: Int) {
        holder.banner.text = (items[position] as ReferenceItem).name
        // What ClickDispatcher(this, holder, 2) does, until that dispatcher is in the build.
        holder.itemView.setOnClickListener {
            val item = items[holder.absoluteAdapterPosition] as ReferenceItem
            clickListener.onElementClick(item.layoutItemId, item.linkId)
        }
    }
}
