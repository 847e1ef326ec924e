/*
 * Styles a bare TextView as the form's heading once, at creation; the adapter sets its text on
 * every bind.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The title row of the pre-chat form. */
class TitleHolder(val title: TextView) : RecyclerView.ViewHolder(title) {
    init {
        title.textSize = 18f
        title.setPadding(32, 32, 32, 16)
    }

    companion object {
        /** The Compose stability flag of the class (0: stable). */
        @JvmField
        val c = 0
    }
}
