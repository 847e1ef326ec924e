/*
 * Generic adapter over (title, detail) pairs, where a null part shows as empty text. onClick
 * defaults to doing nothing, so callers that only display results, such as the menu search, can
 * leave it out.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/** A list of search results, each a title over a detail line; a tap reports the row's position. */
class SearchRowAdapter(
    private val rows: List<Pair<String?, String?>>,
    private val onClick: (Int) -> Unit = {}
) : RecyclerView.Adapter<SearchRowAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvResultTitle)!!
        val detail: TextView = view.findViewById(R.id.tvResultDetail)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = rows[position].first
        holder.detail.text = rows[position].second
        // The position is read when tapped, not captured at bind, so it stays right after items
        // move. It may be NO_POSITION (-1) during a change.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
