/*
 * One class serves as both the success consumer and the error consumer of the store screen's
 * requests, and kind picks the cast.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.VendorDetailResponse

/** Shows a store screen request's result: 2 the store, 6 its vendor details; 3 and 7 their errors. */
class StoreDetailViewConsumer(val view: StoreDetailView, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Only 2 and 6 are results; every other kind treats the value as a Throwable, so a
            // result passed with the wrong kind throws ClassCastException.
            2 -> view.onStoreDetailLoaded(value as StoreDetailResponse)
            6 -> view.onVendorDetailLoaded(value as VendorDetailResponse)
            else -> view.showError((value as Throwable).message)
        }
        return Unit
    }
}
