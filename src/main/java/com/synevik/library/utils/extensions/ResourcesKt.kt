/*
 * Reads a dimension resource as whole pixels, rounded, and never zero when the dimension is
 * nonzero.
 */
package com.synevik.library.utils.extensions

import android.content.Context

object ResourcesKt {
    /** The dimension resource in whole pixels. */
    @JvmStatic
    fun pixelSize(context: Context, dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)
}
