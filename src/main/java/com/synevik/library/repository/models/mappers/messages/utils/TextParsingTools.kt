package com.synevik.library.repository.models.mappers.messages.utils

import android.text.SpannableString
import android.text.util.Linkify
import com.synevik.library.utils.emojify.EmojiUtils

/** Turns a message's text into its parts (links, placeholders, emoji). */
class TextParsingTools {
    /** The text with its emoji shortcodes replaced and its links made tappable. */
    fun a(text: String): CharSequence = SpannableString(EmojiUtils.emojify(text)).also { Linkify.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES) }
}
