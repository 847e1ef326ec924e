/*
 * Loads an image from a URL into a view with Glide, tied to the view's context.
 */
package com.app.foodmandu.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a picture from its link into the view. */
object ImageLoadUtils {
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView?) {
        // A null view is ignored.
        if (imageView != null) Glide.with(imageView.context).load(url).into(imageView)
    }
}
