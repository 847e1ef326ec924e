/*
 * Shows a fixed list of titled items as plain text rows; clicking a row hands its item and the
 * listener to ClickDispatcher.
 */
package com.synevik.library.utils.bottom_menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher

/** An item of a bottom menu: its id and title. */
class BottomMenuDataItem(val id: Int, val title: String)

/** The items of a bottom menu; the listener hears the one picked. */
class BottomMenuAdapter(private val items: List<BottomMenuDataItem>, private val listener: Listener) :
    RecyclerView.Adapter<BottomMenuAdapter.Holder>() {
    interface Listener {
        fun a(item: BottomMenuDataItem)
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount() = items.size

    /**
     * The platform's simple_list_item_1 has a TextView as its root, which is why the cast holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // Set on every bind, so a recycled row always carries the item it now shows.
        holder.title.setOnClickListener(ClickDispatcher(listener, item, 23))
    }
}
