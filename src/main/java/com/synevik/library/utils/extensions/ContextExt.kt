/*
 * Small Context helpers: opening a link, telling the person a message, resolving a colour resource
 * and copying text to the clipboard.
 */
package com.synevik.library.utils.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Context helpers. */
object ContextExt {
    /** Opens the link in the browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // NEW_TASK lets a non-activity context start it; with no app to handle the uri,
        // startActivity throws ActivityNotFoundException to the caller.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Tells the person something: the text, or else the string resource, on a bar in the colour
     * (a toast where there is no screen to put it on). mask: the caller's default-argument mask.
     */
    @JvmStatic
    fun showMessage(context: Context, text: String?, textRes: Int, color: Int, mask: Int) {
        // text wins whenever it is non-null; textRes is read only when text is null, and then it
        // must be a valid string resource.
        val message = text ?: context.getString(textRes)
        // Any non-activity context, such as the application, gives null here and falls back to a
        // toast, which ignores the colour.
        val root = (context as? Activity)?.findViewById<android.view.View>(android.R.id.content)
        if (root == null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        else Snackbar.make(root, message, Snackbar.LENGTH_SHORT).setBackgroundTint(color).show()
    }

    /** The colour of the colour resource. */
    @JvmStatic
    fun color(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Puts the text on the clipboard. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
