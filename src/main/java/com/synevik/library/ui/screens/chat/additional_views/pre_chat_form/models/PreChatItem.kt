package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models

/** One field of the pre-chat form; [i] is the link its text carries. */
class PreChatItem(@JvmField val i: String?)
