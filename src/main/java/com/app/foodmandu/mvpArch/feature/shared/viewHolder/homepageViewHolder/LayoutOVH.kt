/*
 * Binds a home row's title and the first item's name, which is null when the item list is empty,
 * and builds the click listener from the whole item list.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.Link

/** A home row shown as one offer card: the row's title and its first element, whose link a tap opens. */
class LayoutOVH(view: View, val onLinkClick: (Link, String?, Int) -> Unit) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
    private val element: TextView = view.findViewById<TextView>(R.id.tvElement)!!

    fun bind(row: DisplayPair) {
        title.text = row.row?.title
        element.text = row.items.firstOrNull()?.name
        // Replaced on every bind, so a recycled holder's tap goes with the row it now shows.
        itemView.setOnClickListener(ClickDispatcher(row.items, this, 3))
    }
}
