package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.feature.shared.base.BasePresenter
import io.reactivex.internal.operators.single.SingleCreate

/** The vendor rating's presenter. */
class VendorRatingPresenter : BasePresenter<VendorRatingView>() {
    @JvmField
    val interactor = VendorRatingInteractor()

    /** The session's "bearer token", read when subscribed: the rating request starts from it. */
    fun e(): SingleCreate<String> = SingleCreate { it.onSuccess(interactor.repository.authorization()) }
}
