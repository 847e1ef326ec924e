/*
 * Gives the rating presenter one repository, exposed to Java as a field.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.mvpArch.feature.repository.VendorRatingRepository

/** Where the vendor rating's requests go. */
class VendorRatingInteractor {
    @JvmField
    val repository = VendorRatingRepository()
}
