/*
 * Holds the pre-chat form's two colours. Builder starts both at the default main colour, and
 * HCTheme.Builder.setMainColor overwrites both.
 */
package com.synevik.library.core.options.theme

/** The form asked before a chat starts: its fields' and its button's colours. */
class HCPreChatTheme(val fieldsColor: Int, val buttonColor: Int) {
    class Builder {
        var fieldsColor = HCTheme.DEFAULT_MAIN_COLOR
        var buttonColor = HCTheme.DEFAULT_MAIN_COLOR

        fun build() = HCPreChatTheme(fieldsColor, buttonColor)
    }
}
