/*
 * Runs the shake game's two requests, fetching the pre-result and claiming a prize. Each request
 * starts from createSingle's Authorization header. Results and errors come back on the main thread
 * and reach the view only while it is attached. Both subscriptions sit in compositeDisposable,
 * which BasePresenter clears on destroy.
 */
package com.app.foodmandu.feature.offersOnShake

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import io.reactivex.android.schedulers.AndroidSchedulers

/** The shake game running now and what the user's shake will reveal. */
class OffersOnDeviceShakePresenter : BasePresenter<OffersOnDeviceShakeView>() {
    private val homeRepository = HomeRepository()
    private val restaurantRepository = RestaurantRepository()

    fun getShakePreResult() {
        // With no access token createSingle fails first, the repository is never asked, and the
        // view shows "You are not signed in.".
        compositeDisposable.add(createSingle()
            .flatMap { token -> homeRepository.getShakePreResult(token, compositeDisposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ preResult -> ifViewAttached { it.showPreResult(preResult) } },
                { error -> ifViewAttached { it.showError(error.message) } }))
    }

    /** Claims the prize the shake revealed, where the user is. */
    fun claimARPrize(gameId: Int?, latitude: Double?, longitude: Double?) {
        // A failed claim also goes to showError, which hides the revealed result.
        compositeDisposable.add(createSingle()
            .flatMap { token -> restaurantRepository.claimARPrize(token, gameId, latitude, longitude, compositeDisposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ claimed -> ifViewAttached { it.showPrizeClaimed(claimed.message) } },
                { error -> ifViewAttached { it.showError(error.message) } }))
    }
}
