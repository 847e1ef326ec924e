/*
 * Resolves the theme on every read: it prefers the one in the SDK options and falls back to the
 * default provider only when that is null.
 */
package com.synevik.library.utils.theme_controller

import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.repository.storage.local.settings.HcSdkOptionsProvider

/** The theme the chat screens use: the app's (from the options) or the SDK's default. */
class ThemeController(
    private val defaultThemeProvider: DefaultThemeProvider,
    private val optionsProvider: HcSdkOptionsProvider,
) {
    val theme: HCTheme get() = optionsProvider.options.theme ?: defaultThemeProvider.getDefaultTheme()

    /** The theme's main colour. */
    fun mainColor(): Int = theme.mainColor

    interface DefaultThemeProvider {
        fun getDefaultTheme(): HCTheme
    }
}
