/*
 * Turns server messages and the customer's outgoing ones into MessageModel for the chat screen.
 * Server messages have their sender string mapped to From, a missing agent id, content or answers
 * defaulted, and their content items grouped into parts by parts(). Outgoing ones are always the
 * customer's, with agent id 0.
 */
package com.synevik.library.repository.models.mappers.messages

import android.net.Uri
import androidx.room.a_2
import com.synevik.library.repository.models.remote.chats.NContentItem
import com.synevik.library.repository.models.remote.chats.NMessage
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.uri.SUri
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.ui.models.messages.MessageModel

/** A message from the server into the chat's message: its parts, and the answers a bot offers. */
class NMessageToMessageItemMapper {
    /**
     * Any sender other than customer or system, unknown ones included, counts as an agent; each
     * answer is paired with its index in the list.
     */
    fun map(message: NMessage) = MessageModel(
        message.id, message.cid, message.chatId, message.text,
        when (message.from) {
            "customer" -> MessageModel.From.CUSTOMER
            "system" -> MessageModel.From.SYSTEM
            else -> MessageModel.From.AGENT
        },
        message.createdAt, message.agentId ?: 0, parts(message.content.orEmpty()),
        message.answers.orEmpty().mapIndexed(MessageModel::AnswerVariant), message.input == "number"
    )

    /** The parts; a file that is also shown as an image is left out. */
    private fun parts(content: List<NContentItem>): List<MessagePart> {
        val images = content.filter { it.type == "image" }
            .map { MessagePart.Image(it.url, SUri(Uri.parse(it.url), it.name, it.size)) }
        // A file without a name is labelled by its url.
        val files = content.filter { it.type == "file" }.map { MessagePart.File(MessagePart.HcFile(it.name ?: it.url, it.size, it.url)) }
            .filter { file -> images.none { a_2(it, 17)(file) == true } }
        // Only the types listed here add parts; image and file items, like unknown types, give
        // null and are dropped here, so each item yields at most one part overall.
        val others = content.mapNotNull {
            when (it.type) {
                "article" -> MessagePart.Article(KbOutModel(it.title ?: it.url, it.description, it.url))
                "video" -> MessagePart.VideoLink(it.url)
                "story" -> MessagePart.Story(it.url, it.width, it.height)
                "location" -> it.url.split(",").let { (lat, lng) -> MessagePart.Location(lat.toDouble(), lng.toDouble()) }
                else -> null
            }
        }
        // Parts come grouped by kind, not in content order: content [file, location, image] gives
        // the image, then the file if kept, then the location.
        return images + files + others
    }
}

/** A message still being sent (or sent, once it has an id) into the chat's message. */
class MessageOutModelToMessageItemMapper {
    fun map(message: MessageOutModel) = MessageModel(
        message.id, message.cid, message.chatId, message.text, MessageModel.From.CUSTOMER, message.timeMilliseconds, 0
    )
}

/** An edited message from the socket into the chat's message. */
class MessageSocketEditToMessageItemMapper

/** A technical (system) message of the server into the chat's system line. */
class NTechToMessageTechMapper
