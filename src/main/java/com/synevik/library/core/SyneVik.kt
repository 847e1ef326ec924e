/*
 * Keeps one Koin container for the SDK per application context, plus the session view model taken
 * from it, and routes the app's calls into them. initialize must come first: it builds the
 * container when needed, stores the init data and starts or checks sign-in. Until then updateUser
 * and showChatScreen do nothing, showNotification drops the push and logout reports success at
 * once.
 */
package com.synevik.library.core

import android.content.Context
import android.content.Intent
import com.synevik.library.core.models.HCUser
import com.synevik.library.core.models.HcInitData
import com.synevik.library.core.options.HCOptions
import com.synevik.library.di.ModuleKt
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.repository.use_cases.HcDisconnectSocketUseCase
import com.synevik.library.repository.use_cases.HcGetInitDataUseCase
import com.synevik.library.repository.use_cases.HcGetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcLogoutUseCase
import com.synevik.library.repository.use_cases.HcSaveInitDataUseCase
import com.synevik.library.repository.use_cases.HcSaveOptionsUseCase
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.notifications.HcNotificationsHelper
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication

/** The support-chat SDK's entry point: initialize, sign the user in, show the chat, log out. */
object SyneVik {
    /**
     * application, context and session are assigned only together in initialize and never cleared,
     * so whenever there is a container there is also a context.
     */
    private var application: KoinApplication? = null
    private var context: Context? = null
    private var session: SyneVikViewModel? = null

    /** The SDK's own dependency container (kept apart from the app's). */
    val koin: Koin get() = application?.koin ?: throw IllegalStateException("SyneVik is not initialized")

    /** Starts the SDK for the organization's application and signs the device in. */
    @Synchronized
    fun initialize(context: Context, organization: String, appId: Int, secret: String) {
        val appContext = context.applicationContext
        // The contexts are compared by identity. A repeat call with the same application context
        // keeps the container, its session and any sign-in under way.
        if (application == null || this.context !== appContext) {
            application?.let(::shutdown)
            application = koinApplication {
                androidContext(appContext)
                modules(ModuleKt.a)
            }
            this.context = appContext
            session = koin.get()
        }
        val data = HcInitData(organization, appId, secret)
        // The stored data is read before saving, because the save would make the two equal. The
        // first call finds nothing stored, so sign-in starts. A repeat with the same organization,
        // app id and secret signs in only from NOT_INITIALIZED or ERROR, while a new secret
        // restarts sign-in.
        val changed = koin.get<HcGetInitDataUseCase>()() != data
        koin.get<HcSaveInitDataUseCase>()(data)
        if (changed) session?.signIn() else signInIfNeeded()
    }

    /**
     * The && keeps the koin getter, which throws without a container, from running.
     */
    fun isInitialized(): Boolean = application != null && koin.get<HcGetInitDataUseCase>()() != null

    /** Signs the app's user in as the chat's customer (null: no user, the device's own customer). */
    fun updateUser(user: HCUser?) {
        if (!isInitialized()) return
        session?.setUser(user)
    }

    /** Opens the chat's main screen, with the chats list. */
    fun showChatScreen(options: HCOptions?) {
        val context = context ?: return
        if (!isInitialized()) return
        // A null options saves a default HCOptions, replacing whatever an earlier call saved.
        koin.get<HcSaveOptionsUseCase>()(options ?: HCOptions())
        signInIfNeeded()
        // The stored context is the application context, and starting an activity from outside an
        // activity needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent(context, SyneVikMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Shows a chat push (the data of a message the app's messaging service got) as its chat's
     * notification, joining the one still shown.
     */
    fun showNotification(data: Map<String, String>) {
        // A push without the key, or with a non-number such as "abc", is dropped; "42" becomes
        // chat 42.
        val chatId = data[PUSH_CHAT_ID]?.toIntOrNull() ?: return
        val koin = application?.koin ?: return
        val context = context!!
        val help = HcNotificationsHelper(context, koin.get())
        val message = HCPushDataModel(
            data["sender_name"], data["sender_avatar"], chatId, data["sender_color"], data["sender_type"] ?: "agent",
            data["text"].orEmpty(), data["time"]?.toLongOrNull() ?: System.currentTimeMillis(),
            help.a(HCPushDataModel.notificationId(chatId)) != null,
        )
        MultiResponseCallback(message, 22, help, context)(null)
    }

    /** The data key that marks a push as a chat message (its chat's id). */
    const val PUSH_CHAT_ID = "synevik_chat_id"

    /** Stops a container made for another context: its socket, its work and its database. */
    private fun shutdown(old: KoinApplication) {
        old.koin.get<HcDisconnectSocketUseCase>()()
        old.koin.get<CoroutineScope>(named("SDKCoroutineScope")).cancel()
        old.koin.get<HcSdkDatabase>().close()
        old.close()
    }

    /** Signs in again unless signed in or on the way (after a failure or a logout). */
    private fun signInIfNeeded() {
        val state = koin.get<HcGetSdkStateUseCase>()()
        // A sign-in that is LOADING is left to finish rather than restarted.
        if (state == HcSdkState.NOT_INITIALIZED || state == HcSdkState.ERROR) session?.signIn()
    }

    /** Signs the customer out and forgets their chats on this device. */
    fun logout(callback: Callback<Any?>) {
        // Without a container the callback succeeds at once, on the caller's thread.
        val koin = application?.koin ?: return callback.onSuccess(null)
        koin.get<CoroutineScope>(named("SDKCoroutineScope")).launch {
            // runCatching turns any throw from the logout use case into a result, which is then
            // reported on the main thread.
            val result = runCatching { koin.get<HcLogoutUseCase>()() }
            withContext(Dispatchers.Main) {
                result.fold({ callback.onSuccess(null) }, { callback.onError(it.message ?: it.toString()) })
            }
        }
    }
}
