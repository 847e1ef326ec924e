package com.app.foodmandu.util

/** The location the app delivers to; "0" while none is known. */
object LocationPreference {
    @JvmStatic
    var latitude: String = "0"

    @JvmStatic
    var longitude: String = "0"
}
