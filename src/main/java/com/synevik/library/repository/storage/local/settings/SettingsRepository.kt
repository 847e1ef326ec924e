/*
 * Persists the organization's loaded settings as Gson JSON and the chosen knowledge-base language,
 * and gives ThemeController a default theme.
 */
package com.synevik.library.repository.storage.local.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.repository.models.remote.organization.Attributes
import com.synevik.library.utils.theme_controller.ThemeController

/** The organization's settings as last loaded; the theme used when the app gives none. */
class SettingsRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson,
) : ThemeController.DefaultThemeProvider {
    /**
     * Each read parses the stored JSON again, so callers get a new Attributes object; writing null
     * removes the key.
     */
    var organization: Attributes?
        get() = prefs.getString("organization_settings", null)?.let { gson.fromJson(it, Attributes::class.java) }
        set(value) = prefs.edit().putString("organization_settings", value?.let(gson::toJson)).apply()

    /** The language the customer picked for the knowledge base. */
    var kbLocale: String?
        get() = prefs.getString("kb_locale", null)
        set(value) = prefs.edit().putString("kb_locale", value).apply()

    /**
     * Builds a new theme with the builder's defaults on every call.
     */
    override fun getDefaultTheme(): HCTheme = HCTheme.Builder().build()
}
