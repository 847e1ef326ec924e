package com.synevik.library.utils.theme_controller

import android.graphics.Color

/** The SDK's fixed colours: H the avatar placeholder's, c dark content, f light content, L text on dark pictures. */
object HcColorDelegate {
    @JvmField
    val H = Color.parseColor("#9E9E9E")

    @JvmField
    val c = Color.parseColor("#212121")

    @JvmField
    val f = Color.WHITE

    @JvmField
    val L = Color.parseColor("#BDBDBD")
}
