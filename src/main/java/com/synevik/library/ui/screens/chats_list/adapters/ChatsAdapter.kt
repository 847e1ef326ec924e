/*
 * Binds each ChatData to an inflated row showing the agent's name, the emojified last message and
 * an unread count. busy, g and h form a tap guard shared with the screen: the screen sets busy on
 * a tap, and h, run on the main thread through g, clears it.
 */
package com.synevik.library.ui.screens.chats_list.adapters

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.app.foodmandu.R
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.utils.emojify.EmojiUtils

/**
 * The chats: the agent (or the support team), the last message and the unread count. A tap opens
 * the chat; taps that follow within 300 ms (g runs h to let them through again) are ignored.
 */
class ChatsAdapter(private val listener: Listener) : RecyclerView.Adapter<ChatsAdapter.Holder>() {
    interface Listener {
        fun a(chat: ChatData)
    }

    var chats: List<ChatData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Work posted here runs on the main thread, the same thread that reads busy on taps.
     */
    @JvmField val g = Handler(Looper.getMainLooper())
    @JvmField var busy = false
    @JvmField val h = Runnable { busy = false }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! make a layout without these ids fail as soon as a holder is created.
         */
        val name: TextView = view.findViewById<TextView>(R.id.hc_chat_name)!!
        val message: TextView = view.findViewById<TextView>(R.id.hc_chat_message)!!
        val unread: TextView = view.findViewById<TextView>(R.id.hc_chat_unread)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_hc_chat, parent, false))

    override fun getItemCount() = chats.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chat = chats[position]
        val context = holder.itemView.context
        // A chat with no agent shows the support team's name.
        holder.name.text = chat.agent?.name ?: context.getString(R.string.hc_chat_support_team)
        holder.message.text = EmojiUtils.emojify(chat.lastMessageText.orEmpty())
        // An unread count of 0 or less shows nothing.
        holder.unread.text = if (chat.unread > 0) context.getString(R.string.hc_chat_unread, chat.unread) else ""
        // The listener is set on every bind, since a recycled row must open its new chat.
        holder.itemView.setOnClickListener(ClickHandler(this, 0, listener, chat))
    }
}
