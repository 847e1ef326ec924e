/*
 * Sends a file to other apps through an ACTION_SEND chooser; the File overload wraps the file in
 * an SUri with its name and length.
 */
package com.synevik.library.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.synevik.library.utils.uri.SUri
import java.io.File

/** Sharing a file with other apps. */
object ShareUtilsKt {
    /** Offers the file to the apps that take its type (title and mime: null for the defaults; mask as the caller gives it). */
    @JvmStatic
    fun share(context: Context, file: SUri, title: String?, mime: String?, mask: Int) {
        val send = Intent(Intent.ACTION_SEND).setType(mime ?: file.mime ?: "image/*")
            .putExtra(Intent.EXTRA_STREAM, file.uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun share(context: Context, file: File, title: String?, mime: String?, mask: Int) =
        share(context, SUri(Uri.fromFile(file), file.name, file.length()), title, mime, mask)
}
