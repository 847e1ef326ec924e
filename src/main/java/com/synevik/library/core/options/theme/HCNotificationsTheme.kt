/*
 * Keeps the notification avatar theme private and exposes it only through getNotificationTheme;
 * Builder fills it from a nested avatar builder.
 */
package com.synevik.library.core.options.theme

/** Chat notifications: how the sender's avatar is drawn when they have no picture. */
class HCNotificationsTheme(private val avatarTheme: HCAvatarTheme) {
    fun getNotificationTheme(): HCAvatarTheme = avatarTheme

    class Builder {
        val avatar = HCAvatarTheme.Builder()

        fun build() = HCNotificationsTheme(avatar.build())
    }
}
