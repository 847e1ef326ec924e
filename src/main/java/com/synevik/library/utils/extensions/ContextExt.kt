package com.synevik.library.utils.extensions

import android.content.Context
import androidx.core.content.ContextCompat

/** Context helpers of the SDK. */
object ContextExt {
    /** The colour of the resource [colorRes]. */
    @JvmStatic
    fun b(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
