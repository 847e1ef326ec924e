/*
 * Binds each language's name to a row and marks row d as activated. Clicks go to
 * LocaleClickListener together with this adapter, the holder and the pick listener.
 */
package com.synevik.library.utils.locale_picker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.kb.localepicker.LocaleClickListener
import com.app.foodmandu.R
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.locale_picker.LocalePickListener

/** The knowledge base's languages; [d] is the selected row. */
class KbLocalePickerAdapter(
    private val languages: List<KbConfigData.Language>,
    @JvmField var d: Int,
    private val listener: LocalePickListener,
) : RecyclerView.Adapter<KbLocalePickerAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(Holder.c, parent, false))

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = languages[position]
        holder.title.text = language.name
        // The activated state lets a state-list background mark the selected row; a d of -1 marks
        // none.
        holder.itemView.isActivated = position == d
        // Replaced on every bind, so a recycled row reports its current language.
        holder.itemView.setOnClickListener(LocaleClickListener(this, holder, listener, language))
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row layout must contain hc_kb_row_title, or the holder throws on creation.
         */
        val title: TextView = view.findViewById<TextView>(R.id.hc_kb_row_title)!!

        companion object {
            /** The row's layout. */
            @JvmField
            val c = R.layout.item_hc_kb_row
        }
    }

    interface Listener {
        fun b(code: String)
    }
}
