/*
 * Presenter of the vendor check. It asks the base repository for the vendor type of an id at the
 * given coordinates and hands the result or the error to the attached view through dispatch
 * callbacks.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import app.belvedor.VendorTypeResultCallback
import app.cart.CallbackDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.extensions.toSingle

class VendorTypeCheckerPresenter : BasePresenter<VendorTypeCheckerView>() {
    private val repository = BaseRepository()

    /** The vendor of the id serving the location: its list to VendorTypeResultCallback 0, an error to 1. */
    fun checkVendorType(vendorId: Int, latitude: Double?, longitude: Double?) = ifViewAttached { view ->
        applySchedulers(createSingle().flatMap { repository.request(repository.api?.getVendorType(it, vendorId, latitude, longitude)?.toSingle()) })?.let {
            // Reached only when applySchedulers returns a single; otherwise nothing is subscribed
            // and the view gets no answer.
            compositeDisposable.add(it.subscribe(CallbackDispatcher(VendorTypeResultCallback(view, 0), 22), CallbackDispatcher(VendorTypeResultCallback(view, 1), 23)))
        }
    }
}
