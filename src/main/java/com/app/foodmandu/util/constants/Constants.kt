package com.app.foodmandu.util.constants

/** Values shared across screens while the app runs. */
object Constants {
    @JvmField
    var deviceId: String? = null
}
