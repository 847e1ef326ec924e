/*
 * Category chip holder. bind stores the category, shows its name and marks the chip selected when
 * asked. A tap sends absoluteAdapterPosition to an ActionDispatcher built with the holder and kind
 * 21.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.ActionDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse

/** A category chip of the store filter; a tap selects it and tells [onCategorySelected] (id, position). */
class StoreFilterCategoryViewHolder(view: View, val onCategorySelected: (Int?, Int?) -> Unit) : RecyclerView.ViewHolder(view) {
    var category: StoreProductResponse? = null
    var selectedIndex: Int? = null
    private val name: TextView = view.findViewById(R.id.tvSubCategoryName)!!

    init {
        // The position is read at tap time and counts across the whole RecyclerView adapter. It is
        // -1 while the holder is unplaced.
        view.setOnClickListener { ActionDispatcher(this, 21).invoke(absoluteAdapterPosition) }
    }

    fun bind(category: StoreProductResponse?, selected: Boolean) {
        this.category = category
        name.text = category?.categoryName
        // isSelected lets state-based drawables and text colors on the chip show the choice.
        name.isSelected = selected
    }
}
