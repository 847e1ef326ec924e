/*
 * One accent colour, built by a Builder that starts it at HCTheme's default main colour.
 */
package com.synevik.library.core.options.theme

/** Alerts and dialogs of the SDK: their accent colour. */
class HCSystemAlertsTheme(val accentColor: Int) {
    class Builder {
        var accentColor = HCTheme.DEFAULT_MAIN_COLOR

        fun build() = HCSystemAlertsTheme(accentColor)
    }
}
