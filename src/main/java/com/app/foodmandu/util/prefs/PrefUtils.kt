/*
 * Gives the shared settings fixed keys, so callers never repeat the key strings that Prefs stores
 * them under.
 */
package com.app.foodmandu.util.prefs

/** Named reads and writes of the settings that several screens share. */
object PrefUtils {
    /**
     * Returns an empty string when no id was ever stored.
     */
    @JvmStatic
    fun getDeviceId(): String? = Prefs.getString("PREF_DEVICE_ID", "")

    /** Set once the user has chosen (or skipped choosing) where to deliver. */
    @JvmStatic
    fun setLocationPreferred(preferred: Boolean) = Prefs.putBoolean("PREF_LOCATION_PREFERRED", preferred)

    @JvmStatic
    fun isLocationPreferred(): Boolean = Prefs.getBoolean("PREF_LOCATION_PREFERRED", false)
}
