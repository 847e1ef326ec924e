/*
 * Adapter for a category's vendor rows that binds each HomeSubCategoryDTO into a
 * CategoryDetailViewHolder's view. What a tap does is left to two callbacks: onVendorClick for the
 * row, and onRemoveFavourite for the favourite mark. onRemoveFavourite receives the holder along
 * with the vendor. Views are looked up on every bind, not cached in the holder.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CategoryDetailViewHolder

/**
 * A category's vendors: name, cuisine, rating, distance and whether closed; a tap opens the vendor,
 * and a favourite vendor's mark removes it from the user's favourites.
 */
class CategoryDetailAdapterNew(
    private val vendors: List<HomeSubCategoryDTO>,
    private val onRemoveFavourite: (CategoryDetailViewHolder, HomeSubCategoryDTO) -> Unit,
    private val onVendorClick: (HomeSubCategoryDTO) -> Unit
) : RecyclerView.Adapter<CategoryDetailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_vendor, parent, false))

    override fun getItemCount() = vendors.size

    override fun onBindViewHolder(holder: CategoryDetailViewHolder, position: Int) {
        val vendor = vendors[position]
        val row = holder.categoryView
        row.findViewById<TextView>(R.id.tvVendorName)!!.text = vendor.name
        // Null parts are dropped before joining, and the close label is kept only when
        // vendorClosed is 1. For example, cuisine "Pizza", rating "4.5", no distance and closed
        // gives "Pizza · 4.5 · " followed by the close label.
        row.findViewById<TextView>(R.id.tvVendorInfo)!!.text = listOfNotNull(vendor.cuisine, vendor.vendorRatingString, vendor.deliveryDistanceString,
            vendor.vendorCloseLabel.takeIf { vendor.vendorClosed == 1 }).joinToString(" · ")
        row.findViewById<View>(R.id.tvVendorFavourite)!!.apply {
            visibility = if (vendor.isFavourite) View.VISIBLE else View.GONE
            // The listener is set even when the mark is hidden, and a gone view receives no taps.
            setOnClickListener { onRemoveFavourite(holder, vendor) }
        }
        // Set on the row root. A tap on the favourite mark is consumed by that mark's own
        // listener, so it does not also open the vendor.
        row.setOnClickListener { onVendorClick(vendor) }
    }
}
