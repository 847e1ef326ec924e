package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The title row of the pre-chat form. */
class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /** The Compose stability flag of the class (0: stable). */
        @JvmField
        val c = 0
    }
}
