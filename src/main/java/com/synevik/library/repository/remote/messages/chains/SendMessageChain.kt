/*
 * Sends one message. It first writes the message to the outbox and then posts it; on success it
 * overwrites that row, keyed by cid, with the server's id, chat id and time. If the post throws,
 * the outbox row remains.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.cache.MessageOutModelToDbMapper
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.RoomRepository

/**
 * The steps of sending one message: into the outbox, to the server, then kept as sent (with the
 * server's id and chat). When the server can't be reached the message stays in the outbox.
 */
class SendMessageChain(
    private val remote: HcRemoteRepository,
    private val room: RoomRepository,
    private val toDb: MessageOutModelToDbMapper,
) {
    suspend fun proceed(message: MessageOutModel): MessageOutModel {
        room.messages.insertMessage(toDb.map(message))
        // Chat 0 goes to the server as a null chat id.
        val answer = remote.sendMessage(message.chatId.takeIf { it != 0 }, message.cid, message.text)
        // A server id and a cleared flagCreateChat take the row out of both getOutgoingMessages
        // and popAllNewChatMessages.
        val sent = message.copy(id = answer.id, chatId = answer.chatId, timeMilliseconds = answer.createdAt, flagCreateChat = false)
        room.messages.saveMessage(toDb.map(sent))
        return sent
    }
}
