/*
 * Holds one chat message as the UI draws it. parts, answers and numeric default to empty or false,
 * so a plain text message needs only the first seven values. The chat screen reads answers only
 * from the newest message when the customer picks one.
 */
package com.synevik.library.ui.models.messages

/**
 * A message as the chat shows it; a is its server id (0 while it is still being sent). A bot's
 * message may offer answers to pick or ask for a number (numeric).
 */
data class MessageModel(
    val a: Int,
    val cid: String?,
    val chatId: Int,
    val text: String,
    val from: From,
    val time: Long,
    val agentId: Int,
    val parts: List<MessagePart> = emptyList(),
    val answers: List<AnswerVariant> = emptyList(),
    val numeric: Boolean = false,
) {
    enum class From { CUSTOMER, AGENT, SYSTEM }

    /** An answer the bot offers; index: its place among the message's answers. */
    data class AnswerVariant(val index: Int, val text: String)
}
