package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartInteractor
import com.app.foodmandu.util.Util
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class RestaurantDetailPresenter : BasePresenter<RestaurantDetailView>() {
    @JvmField
    val interactor = RestaurantDetailInteractor()
    val shoppingCartInteractor = ShoppingCartInteractor()

    fun getFoodMenu(vendorId: String?) {
        ifViewAttached { it.showLoading() }
        load(createSingle().flatMap { interactor.restaurantRepository.getFoodMenu(it, vendorId, Util.getAccessToken()) }) { view, menu ->
            view.hideProgress()
            view.onMenuLoaded(menu)
        }
    }

    /** The vendor seen from the location: distance and delivery. */
    fun getVendorDetails(vendorId: String?, latitude: Double?, longitude: Double?) {
        load(createSingle().flatMap { interactor.restaurantRepository.getVendorDetails(it, vendorId, latitude, longitude) }) { view, detail ->
            view.onVendorDetailLoaded(detail)
        }
    }

    /** The opening hours; nothing happens while the screen can't proceed. */
    fun getVendorTiming(vendorId: String?) {
        ifViewAttached { view ->
            if (!view.canProceed()) return@ifViewAttached
            view.showLoading()
            load(createSingle().flatMap { interactor.restaurantRepository.getVendorTiming(it, vendorId) }) { attached, timeTables ->
                attached.hideProgress()
                attached.onTimingLoaded(timeTables)
            }
        }
    }

    /**
     * Makes the vendor a favourite ([isFavourite]) or not; on success a FavouriteVendorEvent tells
     * the screens. Offline nothing is sent.
     */
    fun makeVendorFavouriteUnFavourite(isFavourite: Boolean, vendorId: String, position: Int?) {
        ifViewAttached { view ->
            if (!view.isNetworkAvailable()) return@ifViewAttached
            view.showLoading()
            val action = if (isFavourite) "Add" else "Remove"
            load(createSingle().flatMap { interactor.restaurantRepository.makeVendorFavouriteUnFavourite(it, vendorId, action) }) { attached, _ ->
                EventBus.getDefault().post(FavouriteVendorEvent(Integer.parseInt(vendorId), isFavourite, position))
                attached.hideProgress()
            }
        }
    }

    private fun <T : Any> load(single: Single<T>, onSuccess: (RestaurantDetailView, T) -> Unit) {
        compositeDisposable.add(single.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { result -> ifViewAttached { onSuccess(it, result) } },
            { error -> ifViewAttached { it.hideProgress(); it.showError(error.message) } }))
    }
}
