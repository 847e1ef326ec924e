/*
 * Persists the organization name and the application id, and builds the REST and WebSocket
 * addresses from the organization name.
 */
package com.synevik.library.repository.storage.local.domain

import android.content.SharedPreferences

/** The organization and application the SDK was initialized with, and the backend's addresses. */
class DomainRepository(private val prefs: SharedPreferences) {
    var organization: String?
        get() = prefs.getString("organization", null)
        set(value) = prefs.edit().putString("organization", value).apply()

    var appId: Int
        get() = prefs.getInt("app_id", 0)
        set(value) = prefs.edit().putInt("app_id", value).apply()

    /**
     * With no organization saved, string interpolation puts the literal null into the host.
     */
    fun baseUrl(): String = "https://$organization.synevik.com/api/"

    fun socketUrl(): String = "wss://$organization.synevik.com/api/socket"
}
