package com.synevik.library.ui.models.chat

/** A row of the chats list: the chat, its agent, its last message and how many are unread. */
data class ChatData(
    val id: Int,
    val status: String,
    val agent: HcUserModel?,
    val lastMessageText: String?,
    val lastMessageTime: Long,
    val lastMessageId: Int,
    val unread: Int
)
