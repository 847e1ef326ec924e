package com.synevik.library.ui.screens.chat.chat.adapters.holders.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.chat.adapters.MessagesAdapter

/** A row of the chat; c hears a tap on it. */
abstract class BaseHolder(view: View, @JvmField val c: MessagesAdapter.Listener) : RecyclerView.ViewHolder(view) {
    init {
        // What app.clicks.MultiClickListener(this, 0) does, until that listener is in the build.
        view.setOnClickListener { c.c() }
    }

    abstract fun bind(message: MessageModel)
}
