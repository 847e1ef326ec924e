/*
 * Brand row holder whose name view is filled by the adapter. Its click listener is set once at
 * creation and passes through an ActionDispatcher of kind 20.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.ActionDispatcher
import com.app.foodmandu.R

/** A brand row of the store filter; a tap tells [onBrandSelected] its position. */
class StoreFilterBrandListViewHolder(view: View, val onBrandSelected: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.tvSubCategoryName)!!

    init {
        // Passes null rather than a position, unlike the category holder.
        view.setOnClickListener { ActionDispatcher(this, 20).invoke(null) }
    }
}
