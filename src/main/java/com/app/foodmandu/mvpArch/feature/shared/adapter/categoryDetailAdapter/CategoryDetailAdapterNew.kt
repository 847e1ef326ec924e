package com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeSubCategoryDTO

/** A category's vendors: name, cuisine, rating, distance and whether closed; a tap opens the vendor. */
class CategoryDetailAdapterNew(private val vendors: List<HomeSubCategoryDTO>, private val onVendorClick: (HomeSubCategoryDTO) -> Unit) : RecyclerView.Adapter<CategoryDetailAdapterNew.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvVendorName)!!
        val info: TextView = view.findViewById<TextView>(R.id.tvVendorInfo)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_vendor, parent, false))

    override fun getItemCount() = vendors.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val vendor = vendors[position]
        holder.name.text = vendor.name
        holder.info.text = listOfNotNull(vendor.cuisine, vendor.vendorRatingString, vendor.deliveryDistanceString,
            vendor.vendorCloseLabel.takeIf { vendor.vendorClosed == 1 }).joinToString(" · ")
        holder.itemView.setOnClickListener { onVendorClick(vendor) }
    }
}
