package com.synevik.library.utils.extensions

import androidx.core.graphics.ColorUtils

/** Colour helpers. */
object ColorsKt {
    /** Whether the colour is light (dark text and icons read on it). */
    @JvmStatic
    fun isLight(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5
}
