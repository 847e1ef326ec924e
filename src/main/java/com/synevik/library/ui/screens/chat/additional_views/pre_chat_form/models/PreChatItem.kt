/*
 * Holds one form row. value is its only mutable part: the row views write it and submit reads it.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models

/** A row of the pre-chat form: i its place, the field's name, label and type, and what was filled in. */
class PreChatItem(
    @JvmField val i: Int,
    val type: Type,
    val name: String,
    val label: String,
    val required: Boolean,
    var value: String = "",
) {
    /**
     * The adapter uses the ordinal as its view type, so the order of the entries matters.
     */
    enum class Type { TITLE, TEXT, EMAIL, CHECKBOX, GDPR, SUBMIT }
}
