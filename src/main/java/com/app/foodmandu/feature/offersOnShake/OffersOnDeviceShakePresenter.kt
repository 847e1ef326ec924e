package com.app.foodmandu.feature.offersOnShake

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.HomeRepository
import io.reactivex.android.schedulers.AndroidSchedulers

/** The shake game running now and what the user's shake will reveal. */
class OffersOnDeviceShakePresenter : BasePresenter<OffersOnDeviceShakeView>() {
    private val homeRepository = HomeRepository()

    fun getShakePreResult() {
        compositeDisposable.add(createSingle()
            .flatMap { token -> homeRepository.getShakePreResult(token, compositeDisposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ preResult -> ifViewAttached { it.showPreResult(preResult) } },
                { error -> ifViewAttached { it.showError(error.message) } }))
    }
}
