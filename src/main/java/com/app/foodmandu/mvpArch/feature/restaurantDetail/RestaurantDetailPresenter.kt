/*
 * Every request starts from createSingle and is flat-mapped into its call. getFoodMenu and load
 * observe results on the main thread and add the subscription to compositeDisposable. getFoodMenu
 * routes through CartRequestRouter kind 5 and answers through ViewCallback kinds 3 and 4.
 * getVendorDetails goes through load. Timings and favourites hand the attached view to
 * PresenterActionDispatcher and PresenterTask, which run against it.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import apirequests.CartRequestRouter
import app.cart.rx.PresenterTask
import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartInteractor
import com.app.foodmandu.util.Util
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import view.ViewCallback

class RestaurantDetailPresenter : BasePresenter<RestaurantDetailView>() {
    @JvmField
    val interactor = RestaurantDetailInteractor()
    val shoppingCartInteractor = ShoppingCartInteractor()

    /** The menu (CartRequestRouter 5): only a signed-in customer's request carries the session's token. */
    fun getFoodMenu(vendorId: String?) = ifViewAttached { view ->
        view.showLoading()
        // The ObjectRef starts empty, and the access token is read from Util once, when
        // getFoodMenu runs.
        val router = CartRequestRouter(Ref.ObjectRef<String?>(), this, vendorId, Util.getAccessToken(), 5)
        // Observed on the main thread so that both ViewCallbacks can touch views.
        compositeDisposable.add(createSingle().flatMap { router(it) as Single<*> }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewCallback(view, 3)::invoke, ViewCallback(view, 4)::invoke))
    }

    /** The vendor seen from the location: distance and delivery. */
    fun getVendorDetails(vendorId: String?, latitude: Double?, longitude: Double?) {
        // Unlike getFoodMenu, this shows no loading indicator, but a failure still hides progress
        // and shows the message through load.
        load(createSingle().flatMap { interactor.restaurantRepository.getVendorDetails(it, vendorId, latitude, longitude) }) { view, detail ->
            view.onVendorDetailLoaded(detail)
        }
    }

    /** The opening hours, when the screen can proceed (PresenterActionDispatcher 12). */
    fun getVendorTiming(vendorId: String?) = ifViewAttached { PresenterActionDispatcher(this, vendorId, 12).run(it) }

    /** Makes the vendor a favourite ([isFavourite]) or not (PresenterTask 2); offline nothing is sent. */
    fun makeVendorFavouriteUnFavourite(isFavourite: Boolean, vendorId: String, position: Int?) =
        ifViewAttached { PresenterTask(isFavourite, this, vendorId, position).run(it) }

    /**
     * Checks for an attached view when the result arrives, so an answer after detach is dropped. A
     * failure hides progress and then shows error.message, which may be null.
     */
    private fun <T : Any> load(single: Single<T>, onSuccess: (RestaurantDetailView, T) -> Unit) {
        compositeDisposable.add(single.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { result -> ifViewAttached { onSuccess(it, result) } },
            { error -> ifViewAttached { it.hideProgress(); it.showError(error.message) } }))
    }
}
