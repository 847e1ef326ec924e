package com.synevik.library.ui.models.chat

/** A person in the chat (an agent or the customer); s: online now. */
data class HcUserModel(
    val id: Int,
    val name: String,
    val avatar: String?,
    val s: Boolean
)
