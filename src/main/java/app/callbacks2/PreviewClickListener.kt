/*
 * Handles clicks in the image previewer screen, with kind picking the action. Kind 0 toggles the
 * toolbar and pager together, fading both out or in over 250 ms, then flips the activity's flag so
 * the next click reverses the change. Kind 1 goes through the back-press dispatcher so that
 * registered back callbacks run. Other kinds read the previewer model from the launch intent and
 * download from its link, or otherwise share its URI or file, in that order of preference.
 */
package app.callbacks2

import android.view.View
import com.synevik.library.R
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.extensions.ShareUtilsKt
import com.synevik.library.utils.extensions.ViewKt
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.uri.SUri

/**
 * Click handler of the image previewer; [kind] selects toggling the bars, going back,
 * or downloading / sharing the previewed image.
 */
class PreviewClickListener(
    val activity: HCImagePreviewerActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val toolbar = activity.findViewById<View>(R.id.flToolbar)
                val viewPager = activity.findViewById<View>(R.id.vpPreviewer)
                // Both views fade in the same direction, so the toolbar and pager always change
                // together.
                if (activity.c) {
                    ViewKt.fadeOut(viewPager, 250L)
                    ViewKt.fadeOut(toolbar, 250L)
                } else {
                    ViewKt.fadeIn(viewPager, 250L)
                    ViewKt.fadeIn(toolbar, 250L)
                }
                activity.c = !activity.c
            }
            1 -> {
                // Dispatching instead of calling finish lets registered back callbacks decide how
                // the screen closes.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val parcelableExtra = activity.getIntent().getParcelableExtra<PreviewerModel>("model")
                // Without a model extra there is nothing to download or share, so a message is
                // shown instead.
                if (parcelableExtra == null) {
                    ContextExt.showMessage(
                        activity,
                        null,
                        R.string.previewer_failed_identify,
                        android.graphics.Color.parseColor("#FF1D1D26"),
                        21
                    )
                } else {
                    val imgLink = parcelableExtra.e
                    if (imgLink != null) {
                        // The download is named after the last path segment, so ".../img/cat.png"
                        // gives "cat.png". A link ending in a slash gives a blank segment, and a
                        // timestamped .jpeg name is used instead.
                        val fileName = imgLink.substringAfterLast("/").ifBlank {
                            "${System.currentTimeMillis()}.jpeg"
                        }
                        (activity.e.value as DownloaderDelegate).download(imgLink, fileName, true)
                    } else {
                        val imgUri = parcelableExtra.f
                        // Sharing is tried only when there is no link, and the URI is preferred
                        // over the file; with neither, the click does nothing.
                        if (imgUri != null) {
                            ShareUtilsKt.share(activity, SUri(imgUri, 62), null, null, 6)
                        } else {
                            val imgFile = parcelableExtra.g
                            if (imgFile != null) {
                                ShareUtilsKt.share(activity, imgFile, null, null, 6)
                            }
                        }
                    }
                }
            }
        }
    }
}
