/*
 * Lists search results in the shared KbRowHolder rows, each title above its category, and passes a
 * picked result to its Listener. Assigning items redraws the whole list.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher
import com.synevik.library.ui.models.knowledge_base.KbSearchItem

/** The articles a search found, each with its category. */
class SearchAdapter(private val listener: Listener) : RecyclerView.Adapter<KbRowHolder>() {
    var items: List<KbSearchItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = KbRowHolder.create(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: KbRowHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A result without a category gets an empty subtitle rather than the text null.
        holder.subtitle.text = item.categoryTitle.orEmpty()
        holder.itemView.setOnClickListener(ClickDispatcher(listener, item, 21))
    }

    interface Listener {
        fun a(item: KbSearchItem)
    }
}
