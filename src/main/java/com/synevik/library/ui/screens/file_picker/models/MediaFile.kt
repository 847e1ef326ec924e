package com.synevik.library.ui.screens.file_picker.models

import android.net.Uri

/** An image or file on the device that can be sent: where it is, its name, type and size. */
data class MediaFile(val uri: Uri, val name: String, val mime: String, val size: Long)
