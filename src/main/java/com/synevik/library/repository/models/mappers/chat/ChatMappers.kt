/*
 * Builds and updates the chats list's rows. A new message patches its chat's row by copy, and a
 * socket change is turned back into server chat data and passed through the first mapper, so both
 * paths yield the same row.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.remote.chats.NChatData
import com.synevik.library.repository.models.remote.chats.NMessage
import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.repository.storage.IAgentModelProvider
import com.synevik.library.ui.models.chat.ChatData

/** A chat from the server into a row of the chats list, with its agent as last loaded. */
class NChatDataToChatInfoMapper(private val agents: IAgentModelProvider) {
    /**
     * Without a last message, the text is null and the time and id are 0; the agent stays null
     * until the provider holds that id.
     */
    fun map(chat: NChatData) = ChatData(
        chat.id, chat.status, agents.getAgent(chat.agentId), chat.lastMessage?.text,
        chat.lastMessage?.createdAt ?: 0L, chat.lastMessage?.id ?: 0, chat.unread
    )
}

/** A new message into its chat's row: the last message, and one more unread when not the customer's. */
class NMessageToChatInfoMapper {
    /**
     * Example: unread 2 plus an agent or system message gives 3; a customer message keeps it at 2.
     */
    fun map(chat: ChatData, message: NMessage) = chat.copy(
        lastMessageText = message.text,
        lastMessageTime = message.createdAt,
        lastMessageId = message.id,
        unread = if (message.from == "customer") chat.unread else chat.unread + 1
    )
}

/** A chat changed on the server (read, reassigned, closed) into its row. */
class SChatChangedToChatInfoMapper(private val chatMapper: NChatDataToChatInfoMapper) {
    fun map(chat: SChatChanged) = chatMapper.map(chat.toChatData())
}
