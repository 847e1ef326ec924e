package com.synevik.library.core.options.theme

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
    fun usesCustomMainColor(): Boolean = customMainColor

    fun getNotifications(): HCNotificationsTheme = notificationsTheme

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
            configureAvatarTheme(color, avatar)
            configureAvatarTheme(color, chatArea.avatar)
            configureAvatarTheme(color, toolbarArea.avatar)
            configureAvatarTheme(color, notifications.avatar)
            configureMessageAreaTheme(color, messageArea)
            configureToolbarAreaTheme(color, toolbarArea)
            configureSystemAlertsTheme(color, systemAlerts)
            preChat.fieldsColor = color
            preChat.buttonColor = color
        }

        fun build() = HCTheme(
            mainColor, customMainColor, avatar.build(), chatArea.build(), messageArea.build(), preChat.build(),
            systemAlerts.build(), toolbarArea.build(), notifications.build()
        )

        companion object {
            @JvmStatic
            fun configureAvatarTheme(color: Int, builder: HCAvatarTheme.Builder) {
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

            // The areas in the default colour.

            @JvmStatic
            fun a(builder: HCAvatarTheme.Builder) = configureAvatarTheme(DEFAULT_MAIN_COLOR, builder)

            @JvmStatic
            fun m(builder: HCMessageAreaTheme.Builder) = configureMessageAreaTheme(DEFAULT_MAIN_COLOR, builder)

            @JvmStatic
            fun h(builder: HCSystemAlertsTheme.Builder) = configureSystemAlertsTheme(DEFAULT_MAIN_COLOR, builder)

            @JvmStatic
            fun c(builder: HCPreChatTheme.Builder) {
                builder.fieldsColor = DEFAULT_MAIN_COLOR
            }

            @JvmStatic
            fun i(builder: HCPreChatTheme.Builder) {
                builder.buttonColor = DEFAULT_MAIN_COLOR
            }
        }
    }

    companion object {
        const val DEFAULT_MAIN_COLOR = 0xFF1F8CEB.toInt()
    }
}
