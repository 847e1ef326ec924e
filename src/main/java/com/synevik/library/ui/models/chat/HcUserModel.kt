package com.synevik.library.ui.models.chat

/** A person in the chat (an agent or the customer). */
data class HcUserModel(
    val id: Int,
    val name: String,
    val avatar: String?,
    val online: Boolean
)
