package com.synevik.library.ui.models.messages

/** A message as the chat shows it; a is its server id (0 while it is still being sent). */
data class MessageModel(
    val a: Int,
    val cid: String?,
    val chatId: Int,
    val text: String,
    val from: From,
    val time: Long,
    val agentId: Int
) {
    enum class From { CUSTOMER, AGENT }
}
