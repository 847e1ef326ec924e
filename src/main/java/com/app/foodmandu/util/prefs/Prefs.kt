/*
 * Holds one private SharedPreferences file behind static get and put calls. init must run before
 * any other call, because prefs is lateinit and reading it earlier throws.
 */
package com.app.foodmandu.util.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value settings, kept in one SharedPreferences file. */
object Prefs {
    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("foodmandu_prefs", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    /**
     * apply writes to disk in the background, but reads see the new value at once.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun remove(key: String) = prefs.edit().remove(key).apply()

    /**
     * Removes every key in the file, including the ones PrefUtils reads.
     */
    @JvmStatic
    fun clear() = prefs.edit().clear().apply()
}
