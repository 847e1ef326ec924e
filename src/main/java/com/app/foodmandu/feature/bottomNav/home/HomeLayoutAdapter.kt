package com.app.foodmandu.feature.bottomNav.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderAdapter
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderImagesAdapter
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOutOfOrderVH

/** The home tab's rows, each shown the way its display type says. */
class HomeLayoutAdapter(private val rows: List<DisplayPair>, private val fragment: HomeFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A titled row of elements scrolled sideways, with its "See more". */
    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
        val seeMore: TextView = view.findViewById<TextView>(R.id.tvSeeMore)!!
        val items: RecyclerView = view.findViewById<RecyclerView>(R.id.rvItems)!!
    }

    override fun getItemViewType(position: Int) = when (rows[position].type) {
        OFFER -> 1
        OUT_OF_ORDER -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> LayoutOVH(inflater.inflate(R.layout.item_layout_card, parent, false), fragment::handleLink)
            2 -> LayoutOutOfOrderVH(inflater.inflate(R.layout.item_layout_card, parent, false), fragment::handleLink)
            else -> RowViewHolder(inflater.inflate(R.layout.item_home_layout, parent, false))
        }
    }

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is LayoutOVH -> holder.bind(row)
            is LayoutOutOfOrderVH -> holder.bind(row)
            is RowViewHolder -> {
                holder.title.text = row.row?.title
                holder.seeMore.visibility = if (row.row?.seeMoreSettingId != null) View.VISIBLE else View.GONE
                // What ActionClickListener(fragment, row, 2) does, until that listener is in the build.
                holder.seeMore.setOnClickListener {
                    val items = row.row!!
                    val setting = HomeCategoryItems.getsettings(items.seeMoreSettingId)
                    if (setting != null) fragment.handleLink(SeeMoreSetting.getLinkInfo(setting.linkId), "SeeMore", items.layoutId, "home")
                }
                holder.items.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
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
