/*
 * Loads images with Glide and draws 128-pixel avatars itself. loadCircle hands a circle-cropped
 * bitmap to callbacks instead of to a view. drawAvatar paints a filled circle and puts a
 * placeholder drawable or the initials on top of it.
 */
package com.synevik.library.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.synevik.library.core.options.theme.HCAvatarTheme
import com.synevik.library.utils.theme_controller.HcColorDelegate

/** Image helpers: avatars loaded from their URL, or drawn as a coloured circle with initials. */
object ImageViewKt {
    /**
     * Both the requested Glide size and the drawn bitmap use this, so loaded and drawn avatars
     * come out the same size.
     */
    private const val AVATAR_SIZE = 128

    /** Loads the image; onLoaded gets it, or onFailed once it can't be had. */
    @JvmStatic
    fun loadCircle(context: Context, url: String?, onLoaded: (Bitmap) -> Unit, onFailed: (Throwable?) -> Unit) {
        Glide.with(context).asBitmap().load(url).circleCrop().into(object : CustomTarget<Bitmap>(AVATAR_SIZE, AVATAR_SIZE) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)

            // Glide gives no throwable here, so onFailed always receives null.
            override fun onLoadFailed(errorDrawable: Drawable?) = onFailed(null)

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    /** Loads the image at the address into the view. */
    @JvmStatic
    fun load(view: android.widget.ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** A circle in the colour with the drawable in its middle, or else the letters. */
    @JvmStatic
    fun drawAvatar(color: Int, letters: String, theme: HCAvatarTheme, placeholder: Drawable?, typeface: Typeface?): Bitmap {
        val bitmap = Bitmap.createBitmap(AVATAR_SIZE, AVATAR_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val half = AVATAR_SIZE / 2f
        canvas.drawCircle(half, half, half, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color })
        if (placeholder != null) {
            // With 128 the inset is 32, so the drawable fills the middle square from 32 to 96,
            // half the avatar's width.
            val inset = AVATAR_SIZE / 4
            placeholder.setBounds(inset, inset, AVATAR_SIZE - inset, AVATAR_SIZE - inset)
            placeholder.draw(canvas)
        } else {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // The theme's textColor wins; otherwise dark text goes on a light circle and light
                // text goes on a dark one.
                this.color = theme.textColor ?: if (ColorsKt.isLight(color)) HcColorDelegate.darkContent else HcColorDelegate.lightContent
                textSize = AVATAR_SIZE * 0.4f
                textAlign = Paint.Align.CENTER
                this.typeface = typeface
            }
            // ascent is negative, so this moves the baseline down to center the glyphs: with
            // ascent -40 and descent 10 it is 64 + 15 = 79.
            canvas.drawText(letters, half, half - (paint.descent() + paint.ascent()) / 2, paint)
        }
        return bitmap
    }
}
