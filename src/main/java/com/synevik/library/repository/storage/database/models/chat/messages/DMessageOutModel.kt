package com.synevik.library.repository.storage.database.models.chat.messages

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A message kept on the device: the outbox (id 0 until the server has it) and the cache of sent and
 * received messages. contentParts holds the text; the nullable columns hold JSON of their parts.
 */
@Entity
data class DMessageOutModel(
    @PrimaryKey val cid: String,
    val id: Int,
    val emailSubject: String?,
    val contentParts: String,
    val type: String,
    val from: String,
    val time: String,
    val files: String?,
    val department: String?,
    val article: String?,
    val botAnswer: String?,
    val timeMilliseconds: Long,
    val agentId: Int,
    val chatId: Int,
    val flagCreateChat: Boolean,
    val flagBotAnswer: Boolean,
    val isBroadcastChat: Boolean,
    val isPrivate: Boolean,
    val customerId: Int?
)
