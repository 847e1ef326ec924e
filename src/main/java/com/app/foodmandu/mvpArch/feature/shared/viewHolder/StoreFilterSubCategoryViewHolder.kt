/*
 * Shows a sub category's name and keeps the bound item on the holder; bind only swaps that item
 * and its text.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem

/** A sub category chip of the store filter; a tap hands its id to [callback]. */
class StoreFilterSubCategoryViewHolder(view: View, val callback: (Int?) -> Unit) : RecyclerView.ViewHolder(view) {
    /**
     * Null until bind runs, and null again when bind is given null, which also blanks the name.
     */
    var item: SubCategoriesItem? = null
    private val name: TextView = view.findViewById(R.id.tvSubCategoryName)!!

    init {
        view.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.STORE_FILTER))
    }

    fun bind(subCategory: SubCategoriesItem?) {
        item = subCategory
        name.text = subCategory?.subCategoryName
    }
}
