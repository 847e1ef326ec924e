/*
 * Handles the result of loading a preview for an HcVideoPartView and passes the model it picks to
 * a_2(view, 22).
 */
package com.synevik.library.ui.screens.chat.chat

import androidx.room.a_2
import com.app.foodmandu.R
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.utils.views.messages.HcVideoPartView

/**
 * A video part's preview as it loads: kind 15 gets the preview, 18 the failure (the link then keeps
 * the default title, which draws the placeholder picture).
 */
class VideoPreviewCallback(private val view: HcVideoPartView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Every kind other than 15 takes the failure path. If view.b is null there, nothing
        // follows.
        val model = if (kind == 15) result as VideoPreviewModel else view.b?.also { it.b = view.context.getString(R.string.hc_video_default_title) }
        model?.let { a_2(view, 22)(it) }
    }
}
