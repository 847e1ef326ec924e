package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models

/** A row of the pre-chat form: i its place. */
class PreChatItem(@JvmField val i: Int)
