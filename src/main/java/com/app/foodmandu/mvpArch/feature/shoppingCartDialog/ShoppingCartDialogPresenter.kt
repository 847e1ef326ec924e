package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import app.callbacks.ShoppingCartCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single

/** Adds a product to the user's cart and marks it favourite; ShoppingCartCallback shows the results. */
class ShoppingCartDialogPresenter : BasePresenter<ShoppingCartDialogView>() {
    val interactor = ShoppingCartDialogInteractor()

    fun addToCart(foodCart: FoodCart) {
        ifViewAttached { it.showProgress() }
        send(createSingle().flatMap { interactor.cartRepository.postFoodCart(it, foodCart, compositeDisposable) }, 0, 3)
    }

    fun changeFavourite(item: FavouriteItem) =
        send(createSingle().flatMap { interactor.cartRepository.postFavouriteItem(it, item, compositeDisposable) }, 2, 1)

    private fun send(single: Single<out Any>, success: Int, failure: Int) {
        compositeDisposable.add(applySchedulers(single)!!.subscribe(
            { result -> ifViewAttached { ShoppingCartCallback(it, success).invoke(result) } },
            { error -> ifViewAttached { ShoppingCartCallback(it, failure).invoke(error) } }))
    }
}
