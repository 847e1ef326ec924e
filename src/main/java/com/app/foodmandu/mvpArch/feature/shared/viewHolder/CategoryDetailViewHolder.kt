package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.shared.repository.RestaurantRepository

/** A vendor card of a category's list; its heart removes the vendor from the favourites. */
class CategoryDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val categoryView: View = view
    @JvmField val interactor = Interactor()

    class Interactor {
        @JvmField val repository = RestaurantRepository()
    }
}
