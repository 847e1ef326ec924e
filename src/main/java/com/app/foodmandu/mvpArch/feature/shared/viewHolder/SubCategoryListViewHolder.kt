/*
 * Holds a sub category chip's name view and the callback it is built with; there is no bind
 * method, so name's text is set on the view directly.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/** A sub category chip; a tap tells [onSubCategoryClick] its position and sub category id. */
class SubCategoryListViewHolder(view: View, val onSubCategoryClick: (Int?, Int?) -> Unit) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById<TextView>(R.id.tvSubCategoryName)!!
}
