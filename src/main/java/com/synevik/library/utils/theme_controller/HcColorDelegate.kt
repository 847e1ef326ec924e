/*
 * Fixed colour ints, parsed once on first access; ImageViewKt chooses darkContent or lightContent
 * for avatar initials by how light the circle is.
 */
package com.synevik.library.utils.theme_controller

import android.graphics.Color

/** The SDK's fixed colours: the avatar placeholder's, dark and light content, text on dark pictures. */
object HcColorDelegate {
    @JvmField
    val avatarPlaceholder = Color.parseColor("#9E9E9E")

    @JvmField
    val darkContent = Color.parseColor("#212121")

    @JvmField
    val lightContent = Color.WHITE

    @JvmField
    val textOnDark = Color.parseColor("#BDBDBD")
}
