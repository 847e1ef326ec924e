/*
 * Holds the chat area's avatar theme, built from a nested avatar builder that callers adjust in
 * place.
 */
package com.synevik.library.core.options.theme

/** The conversation: the avatars shown beside agents' messages. */
class HCChatAreaTheme(val avatarTheme: HCAvatarTheme) {
    class Builder {
        val avatar = HCAvatarTheme.Builder()

        fun build() = HCChatAreaTheme(avatar.build())

        /**
         * defaultAvatars sets only the placeholder colour, so a text colour already on that
         * builder stays.
         */
        companion object {
            /** The chat area's avatars in the default colour. */
            @JvmStatic
            fun defaultAvatars(builder: HCAvatarTheme.Builder) = HCTheme.Builder.configureAvatarTheme(HCTheme.DEFAULT_MAIN_COLOR, builder)
        }
    }
}
