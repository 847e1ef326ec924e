package com.app.foodmandu.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.app.Dialog
import android.net.ConnectivityManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.widget.Toast
import app.callbacks3.TaskDispatcher
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.util.prefs.Prefs
import io.reactivex.Single

/** Session state and small helpers shared by the screens. */
object Util {
    private lateinit var appContext: Context
    private var progressDialog: Dialog? = null
    private var currentActivity: Activity? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        (appContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** Gives the helpers the app's context, if they have none yet. */
    @JvmStatic
    fun initialize(context: Context?) {
        if (!::appContext.isInitialized && context != null) appContext = context.applicationContext
    }

    /** A guest has a session of the app but has not signed in. */
    @JvmStatic
    fun isGuestUser(): Boolean = !isLoggedIn()

    /** The activity in front, if any. */
    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity

    /** Ends the user's session: the flags and the token go, and the stored user rows are deleted. */
    @JvmStatic
    fun clearSession() {
        setLoggedIn(false)
        setVerified(false)
        Prefs.remove("key_prefs_access_token")
        Single.create(TaskDispatcher(7)).subscribe({}, { it.printStackTrace() })
    }

    /** The social sign-in's token, if the user signed in with Facebook or Google. */
    @JvmStatic
    fun getSocialLogin(): SocialLogin? =
        Prefs.getString("pref_social_token", null)?.takeIf { it.isNotEmpty() }?.let { SocialLogin(it, LoginType.getLoginType()) }

    /** Whether the context can still show UI (an activity that is not finishing or destroyed). */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean = when (context) {
        null -> false
        is Activity -> !context.isFinishing && !context.isDestroyed
        else -> true
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(context ?: appContext, message, Toast.LENGTH_SHORT).show()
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

    @JvmStatic
    fun getInstance(): Util = this

    /** A message dialog; [onDismiss] is told (with an empty message) once it has closed. */
    @JvmStatic
    fun showSuccessDialog(context: Context?, message: String?, onDismiss: android.os.Handler.Callback?) =
        showMessageDialog(context, message, onDismiss)

    @JvmStatic
    fun showErrorDialog(context: Context?, message: String?, onDismiss: android.os.Handler.Callback?) =
        showMessageDialog(context, message, onDismiss)

    private fun showMessageDialog(context: Context?, message: String?, onDismiss: android.os.Handler.Callback?) {
        context ?: return
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss?.handleMessage(android.os.Message.obtain()) }.show()
    }

    /** False once the activity is finishing or destroyed (a late answer then changes nothing). */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    /** Hides the soft keyboard from the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
