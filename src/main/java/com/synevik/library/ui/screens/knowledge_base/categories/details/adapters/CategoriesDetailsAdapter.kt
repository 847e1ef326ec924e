/*
 * Pages a category's blocks into a RecyclerView. shown counts the visible blocks, and a trailing
 * footer row, bound to the private inner listener, raises that count. Assigning blocks resets
 * shown to the first page. Every change redraws the whole list with notifyDataSetChanged. Block
 * rows report clicks to the outside Listener, while footer clicks stay inside the adapter.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock

/** A category's articles, a page at a time: a footer shows the next [pageSize] after the last one shown. */
class CategoriesDetailsAdapter(
    private val context: Context,
    private val pageSize: Int,
    private val color: Int,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var blocks: List<CategoryDetailBlock> = emptyList()
        set(value) {
            field = value
            // A new list restarts paging: with pageSize 10, 25 blocks give shown 10, and 4 blocks
            // give 4.
            shown = minOf(pageSize, value.size)
            notifyDataSetChanged()
        }
    /**
     * Number of blocks currently visible, from 0 up to blocks.size.
     */
    private var shown = 0

    private val inner = object : InnerListener {
        override fun a(position: Int, block: CategoryDetailBlock) {
            // Ignores a click from a holder that is no longer bound to a row.
            if (position == RecyclerView.NO_POSITION) return
            // Reveals the next page after the footer's block. With pageSize 10, 25 blocks and
            // block 9 last shown, shown becomes min(25, 9 + 1 + 10) = 20. indexOf takes the first
            // equal block.
            shown = minOf(blocks.size, blocks.indexOf(block) + 1 + pageSize)
            notifyDataSetChanged()
        }
    }

    /**
     * The footer row exists only while some blocks are hidden: 10 of 25 shown gives 11 rows, and
     * 25 of 25 gives 25.
     */
    override fun getItemCount() = shown + if (shown < blocks.size) 1 else 0

    /**
     * Positions below shown are blocks; the single position at shown is the footer.
     */
    override fun getItemViewType(position: Int) = if (position < shown) BLOCK else FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types inflate the same row layout; only the holder class differs.
        val view = LayoutInflater.from(context).inflate(R.layout.item_hc_kb_row, parent, false)
        return if (viewType == BLOCK) BlockHolder(view) else FooterHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlockHolder) {
            val block = blocks[position]
            holder.title.text = block.title
            holder.itemView.setOnClickListener(ClickDispatcher(listener, block, 18))
        } else if (holder is FooterHolder) {
            // The footer carries the last visible block, from which the inner listener finds where
            // the next page starts.
            val last = blocks[shown - 1]
            holder.title.text = context.getString(R.string.hc_kb_show_more)
            holder.title.setTextColor(color)
            holder.itemView.setOnClickListener(ClickHandler(inner, 3, holder, last))
        }
    }

    class BlockHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.hc_kb_row_title)!!
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.hc_kb_row_title)!!
    }

    interface Listener {
        fun a(block: CategoryDetailBlock)
    }

    interface InnerListener {
        fun a(position: Int, block: CategoryDetailBlock)
    }

    private companion object {
        const val BLOCK = 0
        const val FOOTER = 1
    }
}
