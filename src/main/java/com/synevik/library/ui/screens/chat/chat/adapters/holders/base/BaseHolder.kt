/*
 * Base of every chat row: it stores the tap listener c and puts a click listener on the row's view
 * when built. It leaves bind to each subclass, and the adapter calls bind with the row's message
 * each time the row is used or reused.
 */
package com.synevik.library.ui.screens.chat.chat.adapters.holders.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiClickListener
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.chat.adapters.MessagesAdapter

/** A row of the chat; c hears a tap on it. */
abstract class BaseHolder(view: View, @JvmField val c: MessagesAdapter.Listener) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener(MultiClickListener(this, 0))
    }

    abstract fun bind(message: MessageModel)
}
