package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models

/** A row of the pre-chat form: the field's name, label and type, what was filled in; i the link its text carries. */
class PreChatItem(
    @JvmField val i: String?,
    val type: Type,
    val name: String,
    val label: String,
    val required: Boolean,
    var value: String = "",
) {
    enum class Type { TITLE, TEXT, EMAIL, CHECKBOX, GDPR, SUBMIT }
}
