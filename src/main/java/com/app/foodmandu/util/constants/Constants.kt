/*
 * Mutable, process-wide values that screens write and read directly; none of them is persisted.
 */
package com.app.foodmandu.util.constants

/** Values shared across screens while the app runs. */
object Constants {
    /**
     * Null until a caller stores the device id.
     */
    @JvmField
    var deviceId: String? = null

    /** True while a restaurant menu search request runs; later queries wait for it. */
    @JvmField
    var searchInProgress = false

    /** Whether the tracked order's rider is online, and the rider's last known position. */
    @JvmField
    var isRiderOnline: Boolean = false

    /**
     * Null until a position is set; latitude and longitude are set separately.
     */
    @JvmField
    var riderLatitude: Double? = null

    @JvmField
    var riderLongitude: Double? = null
}
