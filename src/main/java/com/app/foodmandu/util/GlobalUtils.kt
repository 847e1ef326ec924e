package com.app.foodmandu.util

/** App-wide flags. */
object GlobalUtils {
    /** Set once a request error has been shown, so a burst of failures shows one message. */
    @JvmField
    var isErrorShown = false
}
