package com.app.foodmandu.util

import android.content.Context
import android.app.Dialog
import android.net.ConnectivityManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.app.foodmandu.util.prefs.Prefs

/** Session state and small helpers shared by the screens. */
object Util {
    private lateinit var appContext: Context
    private var progressDialog: Dialog? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = Prefs.getBoolean("prefs_is_logged_in", false)

    @JvmStatic
    fun setLoggedIn(loggedIn: Boolean) = Prefs.putBoolean("prefs_is_logged_in", loggedIn)

    @JvmStatic
    fun setVerified(verified: Boolean) = Prefs.putBoolean("prefs_is_verified", verified)

    @JvmStatic
    fun getAccessToken(): String? = Prefs.getString("key_prefs_access_token", null)

    @JvmStatic
    fun getTokenType(): String? = Prefs.getString("key_prefs_token_type", "bearer")

    /** Drops the cached files of the app (images and HTTP responses). */
    @JvmStatic
    fun clearCache() {
        appContext.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = (context ?: appContext).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isNetworkAvailable(null)

    /** A modal spinner over the screen until [dismissProgressDialog]. */
    @JvmStatic
    fun showProgressDialog(context: Context) {
        dismissProgressDialog()
        progressDialog = AlertDialog.Builder(context).setView(ProgressBar(context)).setCancelable(false).show()
    }

    @JvmStatic
    fun dismissProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }
}
