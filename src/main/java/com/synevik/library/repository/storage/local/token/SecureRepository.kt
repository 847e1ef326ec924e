/*
 * Persists the application secret, the device's access and refresh tokens with its device id, and
 * a per-installation UUID that is sent when the device signs in.
 */
package com.synevik.library.repository.storage.local.token

import android.content.SharedPreferences
import com.synevik.library.repository.models.remote.auth.NAuthResponse
import java.util.UUID

/** The application's secret and this device's tokens. */
class SecureRepository(private val prefs: SharedPreferences) {
    var secret: String?
        get() = prefs.getString("secret", null)
        set(value) = prefs.edit().putString("secret", value).apply()

    val accessToken: String? get() = prefs.getString("access_token", null)
    val refreshToken: String? get() = prefs.getString("refresh_token", null)
    val deviceId: Int get() = prefs.getInt("device_id", 0)

    /** This installation's id, made once and kept. */
    val deviceUuid: String
        /**
         * Synchronized so that two first readers cannot each create and return a different UUID;
         * apply() makes the new value readable at once.
         */
        @Synchronized get() = prefs.getString("device_uuid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_uuid", it).apply() }

    /**
     * One editor writes all three values in a single apply, so the tokens and the device id change
     * together.
     */
    fun saveTokens(auth: NAuthResponse) {
        prefs.edit().putString("access_token", auth.accessToken).putString("refresh_token", auth.refreshToken)
            .putInt("device_id", auth.deviceId).apply()
    }

    fun clearTokens() {
        prefs.edit().remove("access_token").remove("refresh_token").remove("device_id").apply()
    }
}
