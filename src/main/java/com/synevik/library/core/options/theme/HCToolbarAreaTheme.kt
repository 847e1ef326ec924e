/*
 * Pairs the toolbar background with its avatar theme. Builder starts the background at the default
 * main colour and keeps a nested avatar builder.
 */
package com.synevik.library.core.options.theme

/** The toolbar over the chat: its background and the agents' avatars in it. */
class HCToolbarAreaTheme(val backgroundColor: Int, val avatarTheme: HCAvatarTheme) {
    class Builder {
        var backgroundColor = HCTheme.DEFAULT_MAIN_COLOR
        val avatar = HCAvatarTheme.Builder()

        fun build() = HCToolbarAreaTheme(backgroundColor, avatar.build())

        /**
         * defaultAvatars sets only the placeholder colour, so a text colour already set stays.
         */
        companion object {
            /** The toolbar's avatars in the default colour. */
            @JvmStatic
            fun defaultAvatars(builder: HCAvatarTheme.Builder) = HCTheme.Builder.configureAvatarTheme(HCTheme.DEFAULT_MAIN_COLOR, builder)
        }
    }
}
