/*
 * Writes debug lines under a "SyneVik/" tag prefix, so the tag "Download" logs as
 * "SyneVik/Download", and checks the debug setting on each call.
 */
package com.synevik.library.utils.logger

import android.util.Log
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository

/** The SDK's log: written only in debug mode. */
class HcLogger(private val advanced: AdvancedSettingsRepository) {
    fun log(tag: String, message: String, error: Throwable? = null) {
        if (advanced.debugMode) Log.d("SyneVik/$tag", message, error)
    }
}
