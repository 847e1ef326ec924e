/*
 * Downloads a URL into a named file on the IO dispatcher inside the activity's lifecycle scope, so
 * the activity must be a LifecycleOwner. Failures are always logged. The listener hears the
 * outcome, on the main thread, only when tell is true.
 */
package com.synevik.library.utils.upload_download

import android.app.Activity
import android.os.Environment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.synevik.library.core.SyneVik
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.qualifier.named
import java.io.File

/** Downloads a file of the chat into the app's downloads; the listener hears how it went. */
class DownloaderDelegate(private val activity: Activity, private val logger: HcLogger) {
    interface Listener {
        fun onDownloaded(file: File)

        fun onFailed(error: Throwable)
    }

    @JvmField var listener: Listener? = null

    /** Downloads the address as the named file; tell: whether the listener hears of it. */
    fun download(url: String, name: String, tell: Boolean) {
        (activity as LifecycleOwner).lifecycleScope.launch {
            // When the activity is destroyed this job is cancelled, so the listener is not called
            // after the activity is gone.
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val client = SyneVik.koin.get<OkHttpClient>(named("device"))
                    // A non-2xx response fails through check with a message such as "HTTP 404",
                    // and runCatching turns it into a failed result like any IO error.
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        check(response.isSuccessful) { "HTTP ${response.code}" }
                        // Falls back to internal storage when external storage is unavailable; an
                        // existing file with the same name is overwritten.
                        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.filesDir
                        File(dir, name).also { file -> file.outputStream().use { response.body!!.byteStream().copyTo(it) } }
                    }
                }
            }
            result.onFailure { logger.log("Download", "Could not download $url", it) }
            if (tell) result.fold({ listener?.onDownloaded(it) }, { listener?.onFailed(it) })
        }
    }
}
