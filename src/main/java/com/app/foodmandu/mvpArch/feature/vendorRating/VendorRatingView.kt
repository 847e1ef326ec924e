/*
 * The two results a rating screen handles: the full rating response, or a message that may be
 * null.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.model.response.vendorRating.VendorRatingResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The vendor rating screen. */
interface VendorRatingView : MvpView {
    fun showVendorRating(rating: VendorRatingResponse)
    fun showErrorMessage(message: String?)
}
