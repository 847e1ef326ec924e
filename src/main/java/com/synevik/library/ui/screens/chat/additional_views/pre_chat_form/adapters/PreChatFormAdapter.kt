package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem

/** The pre-chat form's fields; what the form's rows tell its host. */
class PreChatFormAdapter {
    interface Listener {
        /** The form's submit row was tapped. */
        fun a()

        /** A row's link was tapped. */
        fun e(link: String?)

        /** The GDPR box of [item] is now [checked]. */
        fun f(item: PreChatItem, checked: Boolean)
    }
}
