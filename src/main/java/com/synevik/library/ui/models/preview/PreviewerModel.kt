package com.synevik.library.ui.models.preview

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

/** The image the previewer shows: e its address, or f where it is on the device, or g its file. */
@Parcelize
class PreviewerModel(@JvmField val e: String?, @JvmField val f: Uri?, @JvmField val g: File?) : Parcelable
