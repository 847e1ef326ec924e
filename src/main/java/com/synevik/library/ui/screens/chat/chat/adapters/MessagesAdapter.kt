/*
 * Shows the chat's messages as rows: the system's lines as centred text, and every other message
 * as a bubble. The adapter picks the holder type from each message's sender and builds
 * SystemHolder or MessageHolder around a view made in code. It then hands each row its message
 * through BaseHolder.bind. Callers replace the whole list to show changes.
 */
package com.synevik.library.ui.screens.chat.chat.adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ui.screens.chat.chat.adapters.holders.SystemHolder
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.chat.adapters.holders.base.BaseHolder
import com.synevik.library.utils.uri.HcLinkListener
import com.synevik.library.utils.views.messages.HcMessageView

/** The chat's messages, newest first: bubbles, and the system's lines (with their links). */
class MessagesAdapter(
    private val listener: Listener,
    private val links: HcLinkListener,
    private val parts: HcMessageView.Listener,
    private val mainColor: Int,
) : RecyclerView.Adapter<BaseHolder>() {
    interface Listener {
        /** A message was tapped. */
        fun c()
    }

    /**
     * Every assignment redraws all rows through notifyDataSetChanged, with no diffing, so callers
     * set a new list rather than change this one; an empty list shows no rows.
     */
    var messages: List<MessageModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = messages.size

    /**
     * Only SYSTEM messages get the SYSTEM type; customer and agent messages alike fall to MESSAGE,
     * and these two constants are the only types onCreateViewHolder tells apart.
     */
    override fun getItemViewType(position: Int) = if (messages[position].from == MessageModel.From.SYSTEM) SYSTEM else MESSAGE

    /**
     * Both holders build their own views, so nothing is inflated here; the parent only lends its
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        if (viewType == SYSTEM) SystemHolder(TextView(parent.context), listener, links)
        else MessageHolder(FrameLayout(parent.context), listener, parts, mainColor)

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = holder.bind(messages[position])

    private companion object {
        const val MESSAGE = 0
        const val SYSTEM = 1
    }
}

/**
 * Wraps an HcMessageView in a full-width frame so the bubble can sit on either side of the row.
 */
class MessageHolder(private val frame: FrameLayout, listener: MessagesAdapter.Listener, parts: HcMessageView.Listener, private val mainColor: Int) :
    BaseHolder(frame, listener) {
    private val view = HcMessageView(frame.context).also { it.b = parts }

    init {
        frame.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        // Padding is in raw pixels, not dp.
        frame.setPadding(16, 8, 16, 8)
        frame.addView(view)
    }

    override fun bind(message: MessageModel) {
        view.bind(message, mainColor)
        // The customer's own messages sit at the end side of the row (the right in left-to-right
        // layouts) and everyone else's at the start side; the params are set on every bind because
        // a recycled frame may have held a message from the other side.
        val side = if (message.from == MessageModel.From.CUSTOMER) Gravity.END else Gravity.START
        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, side)
    }
}
