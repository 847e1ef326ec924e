package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem

/** The rows of the pre-chat form; what they tell the form. */
class PreChatFormAdapter {
    interface Listener {
        /** The form was sent. */
        fun a()

        /** Field i was tapped. */
        fun e(i: Int)

        /** A box was checked or cleared. */
        fun f(item: PreChatItem, checked: Boolean)
    }
}
