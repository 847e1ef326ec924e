/*
 * Draws the pre-chat form rows and writes what is typed or checked back into each PreChatItem's
 * value. The row kind follows the item type: TITLE and GDPR get their own holders, and every other
 * type gets a plain vertical row that bind rebuilds on each bind. Clicks go to the Listener, which
 * the screen implements.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.callbacks5.ActionClickListener
import app.view.listeners.ViewClickDispatcher
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.TitleHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem
import com.synevik.library.utils.views.HCSmoothCheckBox

/** The rows of the pre-chat form: its title, its fields, the consent and the button that sends it. */
class PreChatFormAdapter(private val context: Context, private val tools: TextParsingTools, private val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener {
        /** The form was sent. */
        fun a()

        /** Field i was tapped. */
        fun e(i: Int)

        /** A box was checked or cleared. */
        fun f(item: PreChatItem, checked: Boolean)
    }

    var items: List<PreChatItem> = emptyList()
        set(value) {
            field = value
            // Every new list redraws all rows; there are no partial updates.
            notifyDataSetChanged()
        }

    private class Row(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun getItemCount() = items.size

    /**
     * The Type ordinal is the view type, and onCreateViewHolder maps it back through values(), so
     * both depend on the enum's order.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (PreChatItem.Type.values()[viewType]) {
        PreChatItem.Type.TITLE -> TitleHolder(TextView(context))
        PreChatItem.Type.GDPR -> GdprCheckBoxHolder(LinearLayout(context))
        else -> Row(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 8, 32, 8) })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TitleHolder -> holder.title.text = tools.a(item.label)
            is GdprCheckBoxHolder -> holder.bind(item, tools, listener)
            is Row -> bind(holder.row, item)
        }
    }

    private fun bind(row: LinearLayout, item: PreChatItem) {
        // Rows are reused, so the old children must go before new ones are added. Otherwise a
        // reused row would also keep the old EditText and its text watcher.
        row.removeAllViews()
        // A required field shows " *" after its label, for example "Name *". The hint and the
        // button text use the bare label.
        val label = item.label + if (item.required) " *" else ""
        when (item.type) {
            PreChatItem.Type.SUBMIT -> row.addView(Button(context).apply {
                text = item.label
                setOnClickListener(ViewClickDispatcher(listener, 13))
            })
            PreChatItem.Type.CHECKBOX -> row.addView(LinearLayout(context).apply {
                addView(HCSmoothCheckBox(context).apply {
                    s = item.value == "true"
                    // A toggle hands the item and its new state to listener.f.
                    onChecked = { listener.f(item, it) }
                })
                addView(TextView(context).apply { text = tools.a(label) })
            })
            else -> {
                row.addView(TextView(context).apply { text = label })
                row.addView(EditText(context).apply {
                    hint = item.label
                    setText(item.value)
                    if (item.type == PreChatItem.Type.EMAIL) inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    // Every edit writes the text into the item, so submit reads the latest values
                    // without touching the views.
                    doAfterTextChanged { item.value = it.toString() }
                })
                row.setOnClickListener(ActionClickListener(listener, item, 4))
            }
        }
    }
}
