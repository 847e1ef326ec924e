/*
 * Gson shapes of the chat REST payloads: agents, messages and their content, chats, a chats page,
 * and the bodies for sending text, files and read marks. In NContentItem only type and url are
 * required; every other key defaults to null or 0, the same value an absent key leaves, and the
 * mapper reads width and height only for stories.
 */
package com.synevik.library.repository.models.remote.chats

import com.google.gson.annotations.SerializedName

data class NAgent(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("online") val online: Boolean
)

/**
 * from drives the mapping (customer, system, or anything else as an agent); null content and
 * answers are read as empty lists.
 */
data class NMessage(
    @SerializedName("id") val id: Int,
    @SerializedName("chat_id") val chatId: Int,
    @SerializedName("cid") val cid: String?,
    @SerializedName("from") val from: String,
    @SerializedName("agent_id") val agentId: Int?,
    @SerializedName("customer_id") val customerId: Int?,
    @SerializedName("text") val text: String,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("content") val content: List<NContentItem>? = null,
    @SerializedName("answers") val answers: List<String>? = null,
    @SerializedName("input") val input: String? = null
)

/** A part of a message besides its text: an image, a file, an article, a video link or story, a place. */
data class NContentItem(
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("size") val size: Long = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0
)

/** A chat as the customer sees it: its agent, last message and unread count. */
data class NChatData(
    @SerializedName("id") val id: Int,
    @SerializedName("status") val status: String,
    @SerializedName("agent_id") val agentId: Int,
    @SerializedName("unread") val unread: Int,
    @SerializedName("last_message") val lastMessage: NMessage?
)

data class NChatsPage(
    @SerializedName("data") val data: List<NChatData>,
    @SerializedName("total") val total: Int
)

/**
 * Gson leaves null fields out by default, so a null chatId sends no chat_id key.
 */
data class NSendMessageRequest(
    @SerializedName("chat_id") val chatId: Int?,
    @SerializedName("cid") val cid: String,
    @SerializedName("text") val text: String
)

/**
 * Body of chats/{id}/read; the answer is the chat as the server now has it.
 */
data class NReadRequest(@SerializedName("message_id") val messageId: Int)

/**
 * The repository unwraps this to its count.
 */
data class NUnread(@SerializedName("count") val count: Int)

/** A file the customer sends (its bytes base64 in data); chatId null opens a new chat. */
data class NFileRequest(
    @SerializedName("chat_id") val chatId: Int?,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: String
)
