/*
 * Builds the consent row in code: a box icon, then the label taking the rest of the width. On each
 * bind it shows the checked or unchecked picture according to the item's value. The box's click
 * handler is built from this holder, the listener and the item.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.app.foodmandu.R
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem

/** The consent to the processing of personal data: b whether given, c its text (a) and box (b). */
class GdprCheckBoxHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
    class Views(@JvmField val a: TextView, @JvmField val b: ImageView)

    @JvmField var b = false
    @JvmField val c = Views(TextView(row.context), ImageView(row.context))

    init {
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(32, 16, 32, 16)
        // The box is added first so it sits left of the text. The text has zero width and weight
        // 1, so it takes whatever space the 56-pixel box leaves.
        row.addView(c.b, LinearLayout.LayoutParams(56, 56))
        row.addView(c.a, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    fun bind(item: PreChatItem, tools: TextParsingTools, listener: PreChatFormAdapter.Listener) {
        // Only the exact string "true" counts as checked, the same test the view model applies for
        // consent.
        b = item.value == "true"
        c.a.text = tools.a(item.label)
        c.b.contentDescription = item.label
        c.b.setImageResource(if (b) R.drawable.hc_ic_gdpr_checked else R.drawable.hc_ic_gdpr_unchecked)
        // Set again on every bind so that a reused holder acts on its current item.
        c.b.setOnClickListener(ClickHandler(this, 9, listener, item))
    }
}
