/*
 * Presenter of the vendor rating screen. It runs its request action only while a view is attached,
 * and it offers a deferred authorization value read from the interactor's repository.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import app.presenter.actions.MultiCaseViewAction
import com.app.foodmandu.feature.shared.base.BasePresenter
import io.reactivex.internal.operators.single.SingleCreate

/** The vendor rating's presenter. */
class VendorRatingPresenter : BasePresenter<VendorRatingView>() {
    /**
     * One interactor per presenter, reached from Java as a field.
     */
    @JvmField
    val interactor = VendorRatingInteractor()

    /** Runs the rating request (MultiCaseViewAction 3) while the screen is attached. */
    fun run(action: MultiCaseViewAction) = ifViewAttached { action.run(it) }

    /** The session's "bearer token", read when subscribed: the rating request starts from it. */
    fun authorizationSingle(): SingleCreate<String> = SingleCreate { it.onSuccess(interactor.repository.authorization()) }
}
