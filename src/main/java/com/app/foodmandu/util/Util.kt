/*
 * Process-wide helper object. init stores the application context and registers lifecycle
 * callbacks that keep the resumed activity in currentActivity. Session flags and tokens live in
 * Prefs, and one progress-dialog slot and a map of tagged dialogs keep repeated calls from
 * stacking dialogs. Helpers that fall back on appContext need init or initialize to run first,
 * because reading the unset lateinit field throws. These are toasts with no context,
 * getDeviceId(), clearCache, isNetworkAvailable() and onRequestError. Dialog helpers answer
 * through Handler.Callback messages.
 */
package com.app.foodmandu.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.app.Dialog
import android.net.ConnectivityManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import app.callbacks3.TaskDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.util.prefs.Prefs
import io.reactivex.Single

/** Session state and small helpers shared by the screens. */
object Util {
    /**
     * Always the application context, never an activity, so it can be kept for the whole process.
     */
    private lateinit var appContext: Context
    private var progressDialog: Dialog? = null
    /**
     * Set on resume and cleared only when that same activity is destroyed, so a paused activity
     * stays current until another one resumes.
     */
    private var currentActivity: Activity? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        (appContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The identity check keeps the destruction of an older activity from clearing a
                // newer one that has already resumed.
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
        // Unlike init, this registers no lifecycle callbacks, so with initialize alone
        // currentActivity stays null and showLoginAlert shows nothing.
        if (!::appContext.isInitialized && context != null) appContext = context.applicationContext
    }

    /** A guest has a session of the app but has not signed in. */
    @JvmStatic
    fun isGuestUser(): Boolean = !isLoggedIn()

    /** The activity in front, if any. */
    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity

    /** Ends the user's session: the user's data and the token go. */
    @JvmStatic
    fun clearSession() {
        // User data goes first, then the stored token, so afterwards getAccessToken returns null.
        clearUserData()
        Prefs.remove("key_prefs_access_token")
    }

    /** A logout: the flags go and the stored user rows are deleted; the token stays until a guest session replaces it. */
    @JvmStatic
    fun clearUserData() {
        setLoggedIn(false)
        setVerified(false)
        // TaskDispatcher(7) runs inside Single.create; a failure is only printed, so the flags
        // above stay cleared either way.
        Single.create(TaskDispatcher(7)).subscribe({}, { it.printStackTrace() })
    }

    /** The social sign-in's token, if the user signed in with Facebook or Google. */
    @JvmStatic
    fun getSocialLogin(): SocialLogin? =
        Prefs.getString("pref_social_token", null)?.takeIf { it.isNotEmpty() }?.let { SocialLogin(it, LoginType.getLoginType()) }

    /** Whether the context can still show UI (an activity that is not finishing or destroyed). */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean = when (context) {
        // Application and service contexts count as valid; only activities are checked further.
        null -> false
        is Activity -> !context.isFinishing && !context.isDestroyed
        else -> true
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        // A null or empty message shows nothing; a null context falls back to appContext.
        if (!message.isNullOrEmpty()) Toast.makeText(context ?: appContext, message, Toast.LENGTH_SHORT).show()
    }

    /** Tells the user the product was added to or removed from the favourites. */
    @JvmStatic
    fun onFavouriteToggled(activity: Activity?, name: String?, favourite: Boolean) =
        showToast(activity, activity?.getString(if (favourite) R.string.favourite_added else R.string.favourite_removed, name))

    @JvmStatic
    fun isLoggedIn(): Boolean = Prefs.getBoolean("prefs_is_logged_in", false)

    @JvmStatic
    fun setLoggedIn(loggedIn: Boolean) = Prefs.putBoolean("prefs_is_logged_in", loggedIn)

    @JvmStatic
    fun setVerified(verified: Boolean) = Prefs.putBoolean("prefs_is_verified", verified)

    @JvmStatic
    fun getAccessToken(): String? = Prefs.getString("key_prefs_access_token", null)

    /**
     * Falls back to "bearer" when no type is stored.
     */
    @JvmStatic
    fun getTokenType(): String? = Prefs.getString("key_prefs_token_type", "bearer")

    /** This device's id (Android's id of the app on it), "" when there is none. */
    @JvmStatic
    @JvmOverloads
    fun getDeviceId(context: Context? = null): String =
        Settings.Secure.getString((context ?: appContext).contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** Drops the cached files of the app (images and HTTP responses). */
    @JvmStatic
    fun clearCache() {
        // Only the entries inside cacheDir are deleted, and the folder itself stays. listFiles
        // returns null when the folder can't be read, and then nothing happens.
        appContext.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context falls back to appContext.
        val manager = (context ?: appContext).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isNetworkAvailable(null)

    /** A modal spinner over the screen until [dismissProgressDialog]. */
    @JvmStatic
    fun showProgressDialog(context: Context) {
        // Closes any earlier spinner first, so only one is ever held; otherwise the earlier one
        // would lose its reference and stay up.
        dismissProgressDialog()
        // Not cancelable, so Back can't close it; only dismissProgressDialog does.
        progressDialog = AlertDialog.Builder(context).setView(ProgressBar(context)).setCancelable(false).show()
    }

    @JvmStatic
    fun dismissProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        progressDialog = null
    }

    @JvmStatic
    fun getInstance(): Util = this

    /** A message dialog; [onDismiss] is told once it has closed (see showMessageDialog). */
    @JvmStatic
    fun showSuccessDialog(context: Context?, message: String?, onDismiss: android.os.Handler.Callback?) =
        showMessageDialog(context, message, onDismiss)

    @JvmStatic
    fun showErrorDialog(context: Context?, message: String?, onDismiss: android.os.Handler.Callback?) =
        showMessageDialog(context, message, onDismiss)

    /** A message dialog; [onDismiss] is told once it has closed: "Yes" after OK, else "No" (a confirm's answer). */
    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?, onDismiss: android.os.Handler.Callback?) {
        // With no context nothing shows, and onDismiss is never told.
        context ?: return
        var answer = "No"
        // The OK click runs before the dialog closes, so the dismiss listener sees "Yes"; Back or
        // a touch outside closes it with "No".
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok) { _, _ -> answer = "Yes" }
            .setOnDismissListener { onDismiss?.handleMessage(android.os.Message.obtain().apply { obj = answer }) }.show()
    }

    /** A message dialog; [onDismiss] is told once it has closed. */
    @JvmStatic
    fun showAlert(context: Context?, message: String?, onDismiss: android.os.Handler.Callback?) =
        showMessageDialog(context, message, onDismiss)

    /** The activity waits for a request: the spinner shows until the answer dismisses it. */
    @JvmStatic
    fun prepareActivity(activity: Activity) = showProgressDialog(activity)

    /** Whether a signed-in user's token is kept (a guest's is not). */
    @JvmStatic
    fun hasUserToken(): Boolean = isLoggedIn() && !getAccessToken().isNullOrEmpty()

    private val taggedDialogs = HashMap<String, Dialog>()

    /**
     * A message dialog under [tag], shown once at a time; its OK tells [callback] (what 1). [title]
     * heads it when given.
     */
    @JvmStatic
    fun showDialog(activity: Activity, message: String?, tag: String, callback: android.os.Handler.Callback, cancelable: Boolean, title: String?) {
        // While a dialog under this tag is showing, a second call is dropped and its callback
        // never runs; once that dialog has closed, the next call replaces the entry.
        if (taggedDialogs[tag]?.isShowing == true) return
        // Back or a touch outside, when cancelable, closes the dialog without telling callback.
        taggedDialogs[tag] = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.handleMessage(android.os.Message.obtain(null, 1)) }
            .show()
    }

    /** Tells the user there is no connection. */
    @JvmStatic
    fun showNetworkError(context: Context?) = showToast(context, context?.getString(R.string.no_internet_connection))

    /** The newer version must be installed: the dialog stays until the user goes to the store. */
    @JvmStatic
    fun showForceUpdateDialog(context: Context?, message: String?) = showUpdateDialog(context, message, false)

    /** A newer version can be installed, now or later. */
    @JvmStatic
    fun showUpdateDialog(context: Context?, message: String?) = showUpdateDialog(context, message, true)

    private fun showUpdateDialog(context: Context?, message: String?, optional: Boolean) {
        // This check also returns on null, so context!! below can't throw.
        if (!isContextValid(context)) return
        // A forced dialog can't be closed by Back or an outside touch, and it has no later button.
        val builder = AlertDialog.Builder(context!!).setTitle(R.string.update_available).setMessage(message).setCancelable(optional)
            .setPositiveButton(R.string.update_now, null)
        if (optional) builder.setNegativeButton(R.string.update_later, null)
        // the store opens without closing a forced dialog
        builder.show().getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Opens the store page for this app's own package; when no app handles market links,
            // the tap does nothing.
            val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            if (store.resolveActivity(context.packageManager) != null) context.startActivity(store)
        }
    }
    /** False once the activity is finishing or destroyed (a late answer then changes nothing). */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    /** Hides the soft keyboard from the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // Does nothing without an activity or a focused view; KeyboardUtils instead falls back on
        // a given view.
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** What was tried needs an account: the alert in front offers the login screen. */
    @JvmStatic
    fun showLoginAlert() {
        // Works only once an activity has resumed since init; otherwise nothing is shown.
        val activity = currentActivity ?: return
        AlertDialog.Builder(activity).setMessage(R.string.please_login_first).setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.lbl_login) { _, _ ->
                com.app.foodmandu.feature.base.BaseMvpActivity.isLoginRequested = true
                // The login screen starts from whichever activity is current; Cancel only closes
                // the alert.
                activity.startActivity(Intent(activity, com.app.foodmandu.mvpArch.feature.login.LoginActivity::class.java))
            }.show()
    }

    /** A request failed for a reason the user can't act on. */
    @JvmStatic
    fun onRequestError() = showToast(null, appContext.getString(R.string.something_went_wrong))
}
