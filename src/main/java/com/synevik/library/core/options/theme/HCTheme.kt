/*
 * Assembles the chat screens' colours. HCTheme.Builder owns one builder per area, and setMainColor
 * pushes a single colour into all of them at the moment it is called. build then turns each area
 * builder into its immutable theme. The companion's helpers each write one colour, or copy an
 * avatar theme, into a given area builder.
 */
package com.synevik.library.core.options.theme

import app.theme.ThemeBuilderFunction
import com.synevik.library.repository.storage.database.dao.RoomQueryLambda

/**
 * The chat screens' look. One main colour is applied to every area unless the area is configured
 * on its own; usesCustomMainColor tells whether the app chose the colour.
 */
class HCTheme(
    val mainColor: Int,
    private val customMainColor: Boolean,
    val avatarTheme: HCAvatarTheme,
    val chatAreaTheme: HCChatAreaTheme,
    val messageAreaTheme: HCMessageAreaTheme,
    val preChatTheme: HCPreChatTheme,
    val systemAlertsTheme: HCSystemAlertsTheme,
    val toolbarAreaTheme: HCToolbarAreaTheme,
    private val notificationsTheme: HCNotificationsTheme,
) {
    /**
     * False unless setMainColor was called on the builder, even when every area was coloured
     * separately.
     */
    fun usesCustomMainColor(): Boolean = customMainColor

    fun getNotifications(): HCNotificationsTheme = notificationsTheme

    /**
     * Each area builder is a val, so callers configure it in place, for example
     * builder.preChat.buttonColor, and build reads it later.
     */
    class Builder {
        private var mainColor = DEFAULT_MAIN_COLOR
        private var customMainColor = false
        val avatar = HCAvatarTheme.Builder()
        val chatArea = HCChatAreaTheme.Builder()
        val messageArea = HCMessageAreaTheme.Builder()
        val preChat = HCPreChatTheme.Builder()
        val systemAlerts = HCSystemAlertsTheme.Builder()
        val toolbarArea = HCToolbarAreaTheme.Builder()
        val notifications = HCNotificationsTheme.Builder()

        /** Gives every area the colour. */
        fun setMainColor(color: Int) = apply {
            mainColor = color
            customMainColor = true
            // The avatar builder is changed before it is built below, so the snapshot passed on
            // already reflects this call.
            RoomQueryLambda(color, 5)(avatar)
            // avatarTheme is a fixed snapshot. Later edits to avatar reach the top-level avatar
            // theme at build, but not the toolbar, notification or chat-area avatars, unless
            // setMainColor runs again.
            val avatarTheme = avatar.build()
            ThemeBuilderFunction(avatarTheme, 0).invoke(toolbarArea)
            ThemeBuilderFunction(avatarTheme, 1).invoke(notifications)
            ThemeBuilderFunction(avatarTheme, 3).invoke(chatArea)
            RoomQueryLambda(color, 6)(messageArea)
            RoomQueryLambda(color, 7)(toolbarArea)
            RoomQueryLambda(color, 8)(systemAlerts)
            // The pre-chat colours are assigned directly, so values set on preChat before this
            // call are overwritten; set them after it to keep them.
            preChat.fieldsColor = color
            preChat.buttonColor = color
        }

        /**
         * Every area is built now from its builder's current state, so build can be called more
         * than once and changes made between calls show in the next theme.
         */
        fun build() = HCTheme(
            mainColor, customMainColor, avatar.build(), chatArea.build(), messageArea.build(), preChat.build(),
            systemAlerts.build(), toolbarArea.build(), notifications.build()
        )

        companion object {
            @JvmStatic
            fun configureAvatarTheme(color: Int, builder: HCAvatarTheme.Builder) {
                // Changes only the placeholder; the text colour already on the builder stays.
                builder.placeholderColor = color
            }

            @JvmStatic
            fun configureMessageAreaTheme(color: Int, builder: HCMessageAreaTheme.Builder) {
                builder.buttonColor = color
            }

            @JvmStatic
            fun configureToolbarAreaTheme(color: Int, builder: HCToolbarAreaTheme.Builder) {
                builder.backgroundColor = color
            }

            @JvmStatic
            fun configureSystemAlertsTheme(color: Int, builder: HCSystemAlertsTheme.Builder) {
                builder.accentColor = color
            }

            /** The toolbar's avatars take the avatar theme. */
            @JvmStatic
            fun toolbarAvatars(theme: HCAvatarTheme, builder: HCToolbarAreaTheme.Builder) = builder.also { copy(theme, it.avatar) }

            /** The notifications' avatars take the avatar theme. */
            @JvmStatic
            fun notificationAvatars(theme: HCAvatarTheme, builder: HCNotificationsTheme.Builder) = builder.also { copy(theme, it.avatar) }

            /** The notifications' avatars take the avatar theme's placeholder colour (their text colour stays). */
            @JvmStatic
            fun notificationAvatarColor(theme: HCAvatarTheme, builder: HCNotificationsTheme.Builder) = builder.also { it.avatar.placeholderColor = theme.placeholderColor }

            /** The chat area's avatars take the avatar theme. */
            @JvmStatic
            fun chatAreaAvatars(theme: HCAvatarTheme, builder: HCChatAreaTheme.Builder) = builder.also { copy(theme, it.avatar) }

            /** The chat area's avatars take the avatar theme's text colour on the given placeholder colour. */
            @JvmStatic
            fun chatAreaAvatarsOn(theme: HCAvatarTheme, placeholderColor: Int, builder: HCChatAreaTheme.Builder) = builder.also {
                // Unlike copy, this ignores theme's placeholder colour.
                it.avatar.placeholderColor = placeholderColor
                it.avatar.textColor = theme.textColor
            }

            // Copies both fields, so a null text colour in theme also clears one set earlier on
            // the target builder.
            private fun copy(theme: HCAvatarTheme, builder: HCAvatarTheme.Builder) {
                builder.placeholderColor = theme.placeholderColor
                builder.textColor = theme.textColor
            }

            // The areas in the default colour.

            @JvmStatic
            fun defaultAvatarTheme(builder: HCAvatarTheme.Builder) = configureAvatarTheme(DEFAULT_MAIN_COLOR, builder)

            // Each default helper resets a single colour and leaves customMainColor as it was, so
            // usesCustomMainColor stays true after an earlier setMainColor.
            @JvmStatic
            fun defaultMessageAreaTheme(builder: HCMessageAreaTheme.Builder) = configureMessageAreaTheme(DEFAULT_MAIN_COLOR, builder)

            @JvmStatic
            fun defaultSystemAlertsTheme(builder: HCSystemAlertsTheme.Builder) = configureSystemAlertsTheme(DEFAULT_MAIN_COLOR, builder)

            @JvmStatic
            fun defaultFieldsColor(builder: HCPreChatTheme.Builder) {
                builder.fieldsColor = DEFAULT_MAIN_COLOR
            }

            @JvmStatic
            fun defaultButtonColor(builder: HCPreChatTheme.Builder) {
                builder.buttonColor = DEFAULT_MAIN_COLOR
            }
        }
    }

    companion object {
        /**
         * The literal is larger than Int.MAX_VALUE, so it is written as a Long, and toInt keeps
         * its low 32 bits as a negative Int, the form Android colour ints take.
         */
        const val DEFAULT_MAIN_COLOR = 0xFF1F8CEB.toInt()
    }
}
