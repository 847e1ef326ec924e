package com.synevik.library.core.options.design

/** The avatars of the SDK's older design options: colour resources, null for the default. */
class HCAvatarTheme(val avatarPlaceholderBackgroundColor: Int?, val avatarPlaceholderTextColor: Int?)

/** Notifications in the older design options. */
class HCNotificationsTheme(val avatarTheme: HCAvatarTheme?)

/** The chat area in the older design options. */
class HCChatAreaTheme(val avatarTheme: HCAvatarTheme?)
