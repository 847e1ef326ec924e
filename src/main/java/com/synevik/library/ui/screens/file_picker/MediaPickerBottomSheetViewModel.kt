/*
 * Queries MediaStore for the newest images into files. On send, it reads a content URI fully into
 * memory and uploads it through HcRemoteRepository. Both run in viewModelScope, and the upload's
 * outcome lands in sent, which the sheet watches.
 */
package com.synevik.library.ui.screens.file_picker

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.repository.models.remote.chats.NMessage
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The picker of images and files to send: the device's latest images, and sending the one picked. */
class MediaPickerBottomSheetViewModel(private val remote: HcRemoteRepository, private val context: Context) : ViewModel() {
    val files = MutableStateFlow<List<MediaFile>>(emptyList())

    /** The message of the file once sent (null until then), or the error. */
    val sent = MutableStateFlow<Result<NMessage>?>(null)

    fun load() = viewModelScope.launch(Dispatchers.IO) {
        // Column indexes 0 to 3 read below follow the order of this array.
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE)
        val order = MediaStore.Images.Media.DATE_ADDED + " DESC"
        // A null cursor gives an empty list. The cursor moves once per item until it runs out or
        // LATEST items are taken, and toList finishes inside use, before the cursor is closed.
        files.value = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, order)?.use { c ->
            generateSequence { if (c.moveToNext()) c else null }.take(LATEST).map {
                // Each image's content URI is the collection URI with its _ID appended.
                MediaFile(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0).toString()), it.getString(1), it.getString(2), it.getLong(3))
            }.toList()
        }.orEmpty()
    }

    /** Sends the file to the chat (0: a new chat). */
    fun send(chatId: Int, uri: Uri) = viewModelScope.launch {
        // Any exception while reading or sending becomes a failed Result instead of escaping the
        // coroutine.
        sent.value = runCatching {
            val (name, bytes) = withContext(Dispatchers.IO) {
                // The name comes from the provider's DISPLAY_NAME, else the URI's last path
                // segment, else "file".
                val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "file"
                // The whole file is read into a byte array; a null stream throws here and ends as
                // a failed Result.
                name to context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            }
            // The type is the resolver's, else one looked up from the lowercased extension
            // (Report.PDF gives pdf), else application/octet-stream.
            val type = context.contentResolver.getType(uri) ?: android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substringAfterLast('.').lowercase()) ?: "application/octet-stream"
            // Chat 0 is sent as null.
            remote.sendFile(chatId.takeIf { it != 0 }, name, type, bytes)
        }
    }

    private companion object {
        const val LATEST = 30
    }
}
