/*
 * Works out the sign-in kind from stored preferences alone.
 */
package com.app.foodmandu.model

import com.app.foodmandu.util.prefs.Prefs

/** How the user signed in: Google and Facebook keep their token in the settings. */
object LoginType {
    enum class Type { EMAIL, FACEBOOK, GOOGLE }

    @JvmStatic
    fun getLoginType(): Type = when {
        // Checked first, so GOOGLE wins even when a social token is also stored.
        Prefs.getBoolean("prefs_lg_type_google", false) -> Type.GOOGLE
        !Prefs.getString("pref_social_token", null).isNullOrEmpty() -> Type.FACEBOOK
        else -> Type.EMAIL
    }
}
