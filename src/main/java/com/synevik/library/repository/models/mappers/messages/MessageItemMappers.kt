package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.remote.chats.NMessage
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.ui.models.messages.MessageModel

/** A message from the server into the chat's message. */
class NMessageToMessageItemMapper {
    fun map(message: NMessage) = MessageModel(
        message.id, message.cid, message.chatId, message.text,
        if (message.from == "customer") MessageModel.From.CUSTOMER else MessageModel.From.AGENT,
        message.createdAt, message.agentId ?: 0
    )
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
