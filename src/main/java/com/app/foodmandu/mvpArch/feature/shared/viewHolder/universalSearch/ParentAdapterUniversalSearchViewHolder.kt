/*
 * Fills a search result's title and detail from a HomeSubCategoryDTO; the click listener is made
 * once per holder in init, and only the text changes on bind.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeSubCategoryDTO

/** A vendor found by the universal search; a tap tells the listener the row's position. */
class ParentAdapterUniversalSearchViewHolder(
    view: View,
    val parentAdapterUniversalSearchViewHolder: OnParentItemClickListener
) : RecyclerView.ViewHolder(view) {
    interface OnParentItemClickListener {
        fun onParentItemClicked(position: Int)
    }

    private val title: TextView = view.findViewById(R.id.tvResultTitle)!!
    private val detail: TextView = view.findViewById(R.id.tvResultDetail)!!

    init {
        view.setOnClickListener(MultiClickListener(this, 14))
    }

    fun bind(vendor: HomeSubCategoryDTO) {
        // Only vendorClosed == 1 adds the separator and the closed label; any other value adds
        // nothing.
        val closed = if (vendor.vendorClosed == 1) " · " + itemView.context.getString(R.string.search_closed) else ""
        title.text = if (vendor.isFavourite) "♥ ${vendor.name}" else vendor.name
        // search_vendor_detail takes cuisine, distance and rating in that order, and the closed
        // suffix goes after the formatted text.
        detail.text = itemView.context.getString(R.string.search_vendor_detail, vendor.cuisine, vendor.deliveryDistanceString, vendor.vendorRatingString) + closed
    }
}
