package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import io.reactivex.android.schedulers.AndroidSchedulers

class StoreMenuFavouritePresenter : BasePresenter<StoreMenuFavouriteView>() {
    @JvmField
    var interactor: StoreDetailInteractor? = StoreDetailInteractor()

    /** The customer's favourite products of the category. */
    fun getFavouriteProduct(categoryId: String?) {
        val interactor = interactor ?: return
        ifViewAttached { it.showLoader() }
        compositeDisposable.add(createSingle().flatMap { interactor.repository.getFavouriteProduct(it, categoryId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ favourites -> ifViewAttached { it.onFavouritesLoaded(favourites) } },
                { error -> ifViewAttached { it.showError(error.message) } }))
    }

    /** Runs the cart action (StoreCartViewAction) while the screen is attached. */
    fun ifViewAttached(action: storeactions.StoreCartViewAction<StoreMenuFavouriteView>) = ifViewAttached { action.run(it) }
}
