/*
 * Shows one system line in small centred text and keeps the first web address found in it, so taps
 * can act on that address. bind works the link out again for each message, so a recycled row never
 * keeps an earlier message's link.
 */
package com.synevik.library.ui.screens.chat.chat.adapters.holders

import android.util.Patterns
import android.view.Gravity
import android.widget.TextView
import app.chat.systemlinks.SystemLinkHandler
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.chat.adapters.MessagesAdapter
import com.synevik.library.ui.screens.chat.chat.adapters.holders.base.BaseHolder
import com.synevik.library.utils.emojify.EmojiUtils
import com.synevik.library.utils.uri.HcLinkListener
import com.synevik.library.utils.uri.Link

/** A line of the system (the chat was assigned, closed...); a tap opens its link, a long tap offers what to do with it. */
class SystemHolder(private val line: TextView, listener: MessagesAdapter.Listener, @JvmField val b: HcLinkListener) : BaseHolder(line, listener) {
    private var link: Link? = null

    init {
        line.gravity = Gravity.CENTER
        line.textSize = 12f
        line.setPadding(32, 8, 32, 8)
        // This replaces the click listener that BaseHolder's init put on the same view, since the
        // superclass init runs first; a line without a link passes the tap on to c.
        line.setOnClickListener { v -> link?.let(SystemLinkHandler(this, 0)) ?: c.c() }
        line.setOnLongClickListener { link?.let(SystemLinkHandler(this, 1)) != null }
    }

    override fun bind(message: MessageModel) {
        line.text = EmojiUtils.emojify(message.text)
        val found = Patterns.WEB_URL.matcher(message.text)
        // Only the first match of Patterns.WEB_URL is kept; text with no address leaves link null.
        link = if (found.find()) Link.of(found.group()) else null
    }
}
