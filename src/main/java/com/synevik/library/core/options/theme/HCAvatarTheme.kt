/*
 * Immutable avatar colours, made through Builder, which starts from HCTheme.DEFAULT_MAIN_COLOR
 * with no text colour.
 */
package com.synevik.library.core.options.theme

/** Avatars: the colour behind the initials when a person has no picture, and the initials' colour (null: one that reads on it). */
class HCAvatarTheme(val placeholderColor: Int, val textColor: Int?) {
    class Builder {
        var placeholderColor = HCTheme.DEFAULT_MAIN_COLOR
        var textColor: Int? = null

        fun setPlaceholderBackgroundColor(color: Int) = apply { placeholderColor = color }

        fun setPlaceholderTextColor(color: Int) = apply { textColor = color }

        /**
         * Copies the builder's current values, so later setter calls do not change themes already
         * built.
         */
        fun build() = HCAvatarTheme(placeholderColor, textColor)
    }
}
