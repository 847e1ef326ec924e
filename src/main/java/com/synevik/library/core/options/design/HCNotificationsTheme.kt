package com.synevik.library.core.options.design

/** The older notifications design: the avatar's placeholder colours as colour resources. */
class HCNotificationsTheme(val avatarTheme: HCAvatarDesign? = null)

/** The older chat-area design: the avatar's placeholder colours as colour resources. */
class HCChatAreaTheme(val avatarTheme: HCAvatarDesign? = null)

/** An avatar's placeholder background and text colour resources (null: the theme's default). */
class HCAvatarDesign(val avatarPlaceholderBackgroundColor: Int? = null, val avatarPlaceholderTextColor: Int? = null)
