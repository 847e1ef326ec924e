package com.synevik.library.core.options.theme

/** Avatars: the colour behind the initials when a person has no picture. */
class HCAvatarTheme(val placeholderColor: Int) {
    class Builder {
        var placeholderColor = HCTheme.DEFAULT_MAIN_COLOR

        fun build() = HCAvatarTheme(placeholderColor)
    }
}
