package com.app.foodmandu.util

import com.app.foodmandu.enums.SortByType

/** The location the app delivers to; "0" while none is known. */
object LocationPreference {
    @JvmStatic
    var latitude: String = "0"

    @JvmStatic
    var longitude: String = "0"

    /** The sort the user picked for vendor lists, if any. */
    @JvmStatic
    var sortByType: SortByType? = null
}
