/*
 * Process-wide, in-memory store of the delivery location and address choice, which screens read
 * and write directly. Nothing here persists it, so a new process starts from these defaults.
 * Coordinates are kept as strings, not numbers.
 */
package com.app.foodmandu.util

import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.model.UserAddressDetail
import com.google.android.gms.maps.model.LatLng

/** The location the app delivers to; "0" while none is known. */
object LocationPreference {
    @JvmStatic
    var latitude: String = "0"

    @JvmStatic
    var longitude: String = "0"

    /** The sort the user picked for vendor lists, if any. */
    @JvmStatic
    var sortByType: SortByType? = null
    /** The point chosen on the map or from a saved address; null while the device's location is used. */
    @JvmStatic
    var selectedLocation: LatLng? = null

    /** The saved address chosen to deliver to, its id (-1 for none) and its text. */
    @JvmStatic
    var userAddress: UserAddressDetail? = null

    /**
     * Holds -1 until an address is chosen.
     */
    @JvmStatic
    var selectedAddressId: Int = -1

    @JvmStatic
    var selectedAddress: String? = null

    /**
     * False until a caller sets it.
     */
    @JvmStatic
    var isAddressSelected: Boolean = false

    /** True while the delivery goes to the device's own location rather than a chosen one. */
    @JvmStatic
    var isCurrentLocation: Boolean = true

    /** Where the order is delivered ("0" while unknown). */
    @JvmStatic
    var deliveryLatitude: String = "0"

    /**
     * Delivery latitude and longitude are set separately, so callers set both together.
     */
    @JvmStatic
    var deliveryLongitude: String = "0"

    /** Set once the user closed the location-permission dialog, so it is not shown again. */
    @JvmStatic
    var dialogDismissed: Boolean = false

    /** With the Vendors sort, whether the universal search lists them Z-A. */
    @JvmStatic
    var vendorsDescending: Boolean? = null
}
