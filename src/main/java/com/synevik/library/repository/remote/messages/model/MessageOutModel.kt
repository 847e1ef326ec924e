package com.synevik.library.repository.remote.messages.model

/**
 * A message the customer sends: id stays 0 until the server has it; chatId 0 means the message
 * opens a new chat.
 */
data class MessageOutModel(
    val cid: String,
    val chatId: Int,
    val text: String,
    val timeMilliseconds: Long,
    val customerId: Int?,
    val id: Int = 0,
    val flagCreateChat: Boolean = chatId == 0
)
