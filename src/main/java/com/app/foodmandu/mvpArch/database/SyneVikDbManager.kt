/*
 * Reads every cached HelpCrunchCredentials row through ActiveAndroid with no filter, and is
 * exposed as static for Java callers.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.HelpCrunchCredentials

/** The support-chat credentials cached from app info. */
object SyneVikDbManager {
    @JvmStatic
    fun getCredentials(): List<HelpCrunchCredentials>? = Select().from(HelpCrunchCredentials::class.java).execute()
}
