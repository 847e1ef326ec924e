/*
 * Presenter for the favourites tab: the screen asks it for a category's favourites and hands it
 * cart actions. Each call runs only while a view is attached, so calls after detachView do
 * nothing.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

class StoreMenuFavouritePresenter : BasePresenter<StoreMenuFavouriteView>() {
    @JvmField
    var interactor: StoreDetailInteractor? = StoreDetailInteractor()

    /** The customer's favourite products of the category (PresenterActionDispatcher 1). */
    fun getFavouriteProduct(categoryId: String?) = ifViewAttached { PresenterActionDispatcher(this, categoryId, 1).run(it) }

    /** Runs the cart action (StoreCartViewAction) while the screen is attached. */
    fun ifViewAttached(action: storeactions.StoreCartViewAction<StoreMenuFavouriteView>) = ifViewAttached { action.run(it) }
}
