/*
 * Shows the home tab as one list: the active-order cards fill the first positions and the layout
 * rows follow, so a row's index is the adapter position minus the number of active orders.
 * getItemViewType maps each position to a view type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it. The fragment receives link taps, active-order taps and
 * element clicks.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks5.ActionClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderAdapter
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderImagesAdapter
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ActiveOrderViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOutOfOrderVH

/** The home tab's rows, each shown the way its display type says, after the cards of the active orders. */
class HomeLayoutAdapter(private val rows: List<DisplayPair>, private val fragment: HomeFragment,
    private val activeOrders: List<ActiveOrdersItem> = emptyList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A titled row of elements scrolled sideways, with its "See more". */
    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! means item_home_layout must contain tvTitle, tvSeeMore and rvItems, or creating
         * the holder fails.
         */
        val title: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
        val seeMore: TextView = view.findViewById<TextView>(R.id.tvSeeMore)!!
        val items: RecyclerView = view.findViewById<RecyclerView>(R.id.rvItems)!!
    }

    /**
     * Active orders come first: with 2 active orders and 5 rows, position 1 gives 3 and position 4
     * reads rows[2]. Row types must match the constants exactly, and SLIDER and unknown types both
     * fall to 0.
     */
    override fun getItemViewType(position: Int) = if (position < activeOrders.size) 3 else when (rows[position - activeOrders.size].type) {
        OFFER -> 1
        OUT_OF_ORDER -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> LayoutOVH(inflater.inflate(R.layout.item_layout_card, parent, false), fragment::handleLink)
            3 -> ActiveOrderViewHolder(inflater.inflate(R.layout.item_layout_card, parent, false), fragment::openActiveOrder)
            2 -> LayoutOutOfOrderVH(inflater.inflate(R.layout.item_layout_card, parent, false), fragment::handleLink)
            else -> RowViewHolder(inflater.inflate(R.layout.item_home_layout, parent, false))
        }
    }

    override fun getItemCount() = activeOrders.size + rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns before the row lookup, whose index would be negative for an active-order
        // position.
        if (holder is ActiveOrderViewHolder) return holder.bind(activeOrders[position])
        val row = rows[position - activeOrders.size]
        when (holder) {
            is LayoutOVH -> holder.bind(row)
            is LayoutOutOfOrderVH -> holder.bind(row)
            is RowViewHolder -> {
                holder.title.text = row.row?.title
                holder.seeMore.visibility = if (row.row?.seeMoreSettingId != null) View.VISIBLE else View.GONE
                holder.seeMore.setOnClickListener(ActionClickListener(fragment, row.row, 2))
                // A new layout manager and inner adapter are set on each bind, so a recycled
                // holder never keeps the previous row's elements.
                holder.items.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                // SLIDER rows get banner cells, and every other row of type 0 gets vendor cards.
                holder.items.adapter = if (row.type == SLIDER) LargeVerticalAndSliderImagesAdapter(row.items, fragment)
                else LargeVerticalAndSliderAdapter(row.items, fragment)
            }
        }
    }

    companion object {
        const val SLIDER = "SLIDER"
        const val OFFER = "OFFER"
        const val OUT_OF_ORDER = "OUTOFORDER"
    }
}
