/*
 * Persists two developer-facing settings in SharedPreferences, each written with apply().
 */
package com.synevik.library.repository.storage.local.settings

import android.content.SharedPreferences

/** Developer settings: debug logging and the tag of the screen the chat was opened from. */
class AdvancedSettingsRepository(private val prefs: SharedPreferences) {
    var debugMode: Boolean
        get() = prefs.getBoolean("debug", false)
        set(value) = prefs.edit().putBoolean("debug", value).apply()

    /**
     * Setting null removes the key, so the getter then answers null again.
     */
    var screenTag: String?
        get() = prefs.getString("screen_tag", null)
        set(value) = prefs.edit().putString("screen_tag", value).apply()
}
