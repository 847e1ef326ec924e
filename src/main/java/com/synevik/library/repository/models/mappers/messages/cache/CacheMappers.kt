/*
 * Converts outgoing messages to and from their database rows. Writing stores the send time twice,
 * as milliseconds and as a UTC ISO string; reading back takes only the milliseconds, so nothing
 * the string drops is lost.
 */
package com.synevik.library.repository.models.mappers.messages.cache

import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** An outgoing message into its database row (a text message of the customer). */
class MessageOutModelToDbMapper {
    fun map(message: MessageOutModel) = DMessageOutModel(
        message.cid, message.id, null, message.text, "message", "customer", iso(message.timeMilliseconds), null, null,
        null, null, message.timeMilliseconds, 0, message.chatId, message.flagCreateChat, false, false, false,
        message.customerId
    )

    /**
     * A new formatter per call, so no instance is shared across threads; example: 1500 ms formats
     * as the epoch's first second, 00:00:01, the 500 ms dropped.
     */
    private fun iso(time: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
}

/** A database row back into the outgoing message. */
class MessageOutModelFromDbMapper {
    fun map(row: DMessageOutModel) = MessageOutModel(
        row.cid, row.chatId, row.contentParts, row.timeMilliseconds, row.customerId, row.id, row.flagCreateChat
    )
}
