/*
 * Persists the customer's identity and chat flags in SharedPreferences, one key each. Setters use
 * apply(), so a later read sees the new value at once while the disk write happens in the
 * background.
 */
package com.synevik.library.repository.storage.local.client

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.models.HCUser

/** The customer this device speaks for: the server's id, the app's user, and their chats. */
class CustomerRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson,
) {
    /**
     * 0 means no customer has signed in; HcCustomerInitializedUseCase and HcGetUserModelUseCase
     * test for it.
     */
    var customerId: Int
        get() = prefs.getInt("customer_id", 0)
        set(value) = prefs.edit().putInt("customer_id", value).apply()

    var user: HCUser?
        get() = prefs.getString("user", null)?.let { gson.fromJson(it, HCUser::class.java) }
        set(value) = prefs.edit().putString("user", value?.let(gson::toJson)).apply()

    var haveChats: Boolean
        get() = prefs.getBoolean("have_chats", false)
        set(value) = prefs.edit().putBoolean("have_chats", value).apply()

    var lastChatId: Int
        get() = prefs.getInt("last_chat_id", 0)
        set(value) = prefs.edit().putInt("last_chat_id", value).apply()

    /** Whether the customer has filled in the form asked before the first chat. */
    var preChatDone: Boolean
        get() = prefs.getBoolean("pre_chat_done", false)
        set(value) = prefs.edit().putBoolean("pre_chat_done", value).apply()

    /**
     * Removes every key in this SharedPreferences, pre_chat_done included, so the pre-chat form is
     * asked again.
     */
    fun clear() = prefs.edit().clear().apply()
}
