/*
 * View holder for one suggested product. bind stores the product in item and shows its name. The
 * click listener set at creation goes through a ViewClickDispatcher built with the holder, so a
 * tap works from whatever was bound last.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.search.ProductSearchItem

/** A suggested product name under the store search field; a tap hands the name to [callback]. */
class StoreAutoSuggestViewHolder(view: View, val callback: (String?) -> Unit) : RecyclerView.ViewHolder(view) {
    /**
     * Null until the first bind.
     */
    var item: ProductSearchItem? = null
    private val title: TextView = view.findViewById(R.id.tvResultTitle)!!

    init {
        view.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.STORE_AUTO_SUGGEST))
    }

    fun bind(product: ProductSearchItem) {
        item = product
        title.text = product.productName
    }
}
