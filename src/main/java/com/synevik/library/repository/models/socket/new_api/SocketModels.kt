/*
 * Types for the live event stream: the sealed HcSocketEvent wraps each payload so collectors can
 * branch with an exhaustive when, the payloads carry their Gson names, and SocketStatus is the
 * connection's state.
 */
package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.chats.NChatData
import com.synevik.library.repository.models.remote.chats.NMessage

/** What comes over the socket (and what the SDK itself emits into the same stream). */
sealed class HcSocketEvent {
    data class NewMessage(val message: NMessage) : HcSocketEvent()
    data class Deleted(val deleted: MessagesSocketDeleted) : HcSocketEvent()
    data class ChatChanged(val chat: SChatChanged) : HcSocketEvent()
    data class Typing(val typing: STyping) : HcSocketEvent()
}

/** "message.deleted": b() is the deleted message's id. */
data class MessagesSocketDeleted(
    @SerializedName("id") val id: Int,
    @SerializedName("chat_id") val chatId: Int
) {
    fun b(): Int = id
}

/** "chat.changed": the chat as it is now. */
data class SChatChanged(
    @SerializedName("id") val id: Int,
    @SerializedName("status") val status: String,
    @SerializedName("agent_id") val agentId: Int,
    @SerializedName("unread") val unread: Int,
    @SerializedName("last_message") val lastMessage: NMessage?
) {
    /**
     * Passes the same fields in NChatData's order, so a changed chat goes through the chats list's
     * mapper like a fetched one.
     */
    fun toChatData() = NChatData(id, status, agentId, unread, lastMessage)
}

/** "typing": an agent started or stopped typing in a chat. */
data class STyping(
    @SerializedName("chat_id") val chatId: Int,
    @SerializedName("agent_id") val agentId: Int,
    @SerializedName("typing") val typing: Boolean
)

/**
 * The socket's connection state, from DISCONNECTED through CONNECTING to CONNECTED.
 */
enum class SocketStatus { DISCONNECTED, CONNECTING, CONNECTED }
