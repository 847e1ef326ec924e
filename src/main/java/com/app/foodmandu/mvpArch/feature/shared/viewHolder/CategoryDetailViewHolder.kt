/*
 * Holder that exposes its row view as categoryView and creates a CategoryListInteractor, so every
 * row has its own instance.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.homeCategories.CategoryListInteractor

/** A category's vendor row, which can also remove the vendor from the user's favourites. */
class CategoryDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val categoryView: View = view
    val interactor = CategoryListInteractor()
}
