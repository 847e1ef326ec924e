/*
 * The menu fragment's versions of the store screen's request helpers. An adapter makes a lambda
 * both an RxJava Function and a Consumer, and a mapper turns the token into the store-favourites
 * request. A success callback and an error handler report the results to StoreMenuView.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.storeDetail.favouriteProducts
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Hands a value to the wrapped function: as a flatMap step its result is the next request, as a consumer it takes the result or the error. */
class StoreDetailFragmentConsumer(private val handler: (Any?) -> Any?, val id: Int) : Function<Any, SingleSource<*>>, Consumer<Any?> {
    /**
     * The handler's result must be a SingleSource, or the cast throws.
     */
    override fun apply(value: Any): SingleSource<*> = handler(value) as SingleSource<*>

    override fun accept(value: Any?) {
        handler(value)
    }
}

/** The store's favourite products, from the token. */
class StoreDetailFragmentRequestMapper(private val presenter: StoreMenuPresenter, private val storeId: Int?) : (Any?) -> Any? {
    /**
     * Uses the menu presenter's interactor and disposables, and the token must be a String.
     */
    override fun invoke(token: Any?): Any? =
        presenter.interactor!!.cartRepository.getStoreMenuFavourite(token as String, storeId, presenter.compositeDisposable)
}

/** Mode 1: the favourites loaded behind the progress; 2: a product's favourite changed to [add]. */
class StoreDetailFragmentSuccessCallback(private val view: StoreMenuView, private val add: Boolean, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Here mode 1 means loading, unlike the store screen's mode 0; every other mode is treated
        // as a favourite change.
        if (mode == 1) {
            view.hideProgress()
            view.onFavouritesLoaded(favouriteProducts(value as FoodItemsDto?))
        } else {
            view.onFavouriteChanged(add)
        }
        return Unit
    }
}

/** The request's failure (mode 6 the favourites, 7 the cart line, 8 a favourite), shown on the menu. */
class StoreDetailFragmentErrorHandler(private val view: StoreMenuView, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        // The Throwable's message is shown in the same way whatever the mode.
        view.showError((error as Throwable).message)
        return Unit
    }
}
