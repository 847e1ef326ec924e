/*
 * Defines the row holder that both knowledge-base list adapters use, and the adapter for the
 * category list. KbRowHolder looks up the title and subtitle views once per inflated row.
 * CategoriesAdapter binds a category's title and article count into a row and passes row clicks to
 * its Listener through ClickDispatcher.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.synevik.library.ui.models.knowledge_base.KbCategory

/** A row of a knowledge-base list: a title and a line under it. */
class KbRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes a row layout without this id fail with a NullPointerException as soon as the
     * holder is created.
     */
    val title: TextView = view.findViewById<TextView>(R.id.hc_kb_row_title)!!
    val subtitle: TextView = view.findViewById<TextView>(R.id.hc_kb_row_subtitle)!!

    companion object {
        /**
         * Inflated without attaching, since the RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup) = KbRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hc_kb_row, parent, false))
    }
}

/** The knowledge base's categories with their article counts. */
class CategoriesAdapter(private val listener: Listener) : RecyclerView.Adapter<KbRowHolder>() {
    var categories: List<KbCategory> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = KbRowHolder.create(parent)

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: KbRowHolder, position: Int) {
        val category = categories[position]
        holder.title.text = category.title
        // The article count is formatted into the string resource, for example 12 giving that
        // resource's text with 12 in it.
        holder.subtitle.text = holder.itemView.context.getString(R.string.hc_kb_articles_count, category.articlesCount)
        holder.itemView.setOnClickListener(ClickDispatcher(listener, category, 20))
    }

    interface Listener {
        fun v0(category: KbCategory)
    }
}
