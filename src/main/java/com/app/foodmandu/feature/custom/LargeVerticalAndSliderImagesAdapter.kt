/*
 * Binds each slider element to a banner cell showing its name. Taps go to ClickDispatcher with
 * this adapter, the holder and 2.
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

/** The banners of a home slider row. */
class LargeVerticalAndSliderImagesAdapter(
    val items: List<Any?>,
    val clickListener: OnElementClickListener
) : RecyclerView.Adapter<LargeVerticalAndSliderImagesAdapter.LargeVerticalAndSliderImageViewHolder>() {

    class LargeVerticalAndSliderImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout must contain tvBanner, or creating the holder fails.
         */
        val banner: TextView = view.findViewById<TextView>(R.id.tvBanner)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LargeVerticalAndSliderImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_slider_image, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LargeVerticalAndSliderImageViewHolder, position: Int) {
        // Every element must be a non-null ReferenceItem, because the hard cast throws otherwise.
        // The vendor card adapter instead leaves such cells empty.
        holder.banner.text = (items[position] as ReferenceItem).name
        holder.itemView.setOnClickListener(ClickDispatcher(this, holder, 2))
    }
}
