package com.app.foodmandu.feature.bottomNav.home

import android.content.Context
import androidx.core.content.ContextCompat
import com.app.foodmandu.R
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.theme.HCTheme

/** Starts the support-chat SDK with the credentials from app info and signs the app's user in. */
object HelpcrunchInitializerUtil {
    /** With the cached credentials: initializes the SDK and signs in; null when app info brought none. */
    fun initialize(context: Context): HCOptions? {
        val credentials = SyneVikDbManager.getCredentials()?.firstOrNull() ?: return null
        initialize(context, credentials)
        return signIn(context)
    }

    fun initialize(context: Context, credentials: HelpCrunchCredentials) {
        SyneVik.initialize(context, credentials.organisation.orEmpty(), credentials.appId, credentials.secret.orEmpty())
    }

    /** Signs the signed-in user in by their id (a guest chats as this device); the chat takes the app's colour. */
    fun signIn(context: Context): HCOptions {
        val user = UserInfo.getAll()?.firstOrNull()?.userId
        SyneVik.updateUser(user?.let { HCUser(it.toString()) })
        return HCOptions(HCTheme.Builder().setMainColor(ContextCompat.getColor(context, R.color.colorPrimary)).build())
    }
}
