package com.app.foodmandu.util.prefs

/** Named reads and writes of the settings that several screens share. */
object PrefUtils {
    @JvmStatic
    fun getDeviceId(): String? = Prefs.getString("PREF_DEVICE_ID", "")
}
