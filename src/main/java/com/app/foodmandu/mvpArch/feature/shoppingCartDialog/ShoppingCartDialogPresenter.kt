/*
 * Both requests share send: each is built inside flatMap over createSingle, and send gets the
 * ShoppingCartCallback codes for its result and its error. Only addToCart turns progress on first.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import app.callbacks.ActionCallback
import app.callbacks.ShoppingCartCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single

/** Adds a product to the user's cart and marks it favourite (ActionCallback 1, 0); ShoppingCartCallback shows the results. */
class ShoppingCartDialogPresenter : BasePresenter<ShoppingCartDialogView>() {
    val interactor = ShoppingCartDialogInteractor()

    fun addToCart(foodCart: FoodCart) {
        ifViewAttached { it.showProgress() }
        send(createSingle().flatMap { ActionCallback(this, foodCart, 1)(it) as Single<Any> }, 0, 3)
    }

    fun changeFavourite(item: FavouriteItem) =
        send(createSingle().flatMap { ActionCallback(this, item, 0)(it) as Single<Any> }, 2, 1)

    /**
     * Results and errors are dropped when no view is attached; the subscription is held in
     * compositeDisposable with the presenter's other work.
     */
    private fun send(single: Single<out Any>, success: Int, failure: Int) {
        compositeDisposable.add(applySchedulers(single)!!.subscribe(
            { result -> ifViewAttached { ShoppingCartCallback(it, success).invoke(result) } },
            { error -> ifViewAttached { ShoppingCartCallback(it, failure).invoke(error) } }))
    }
}
