/*
 * Shows the vendor rating for kind 0, or any other kind's error message, on the rating view; a
 * value not of the cast type throws.
 */
package app.rating

import com.app.foodmandu.model.response.vendorRating.VendorRatingResponse
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingView

/** The vendor-rating request's result: kind 0 the rating to show, any other kind the error. */
class ViewSuccessConsumer(private val view: VendorRatingView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 0) view.showVendorRating(value as VendorRatingResponse) else view.showErrorMessage((value as Throwable).message)
        return Unit
    }
}
