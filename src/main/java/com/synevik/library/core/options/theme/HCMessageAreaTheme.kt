/*
 * A send-button colour, built by a Builder that starts at HCTheme's default main colour.
 */
package com.synevik.library.core.options.theme

/** The input area under the chat: its send button's colour. */
class HCMessageAreaTheme(val buttonColor: Int) {
    class Builder {
        var buttonColor = HCTheme.DEFAULT_MAIN_COLOR

        fun build() = HCMessageAreaTheme(buttonColor)
    }
}
