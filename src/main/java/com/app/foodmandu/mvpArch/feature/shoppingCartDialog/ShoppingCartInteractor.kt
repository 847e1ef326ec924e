/*
 * Holds one CartRepository, made with the interactor; ShoppingCartPresenter creates one such
 * interactor of its own.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.feature.shared.repository.CartRepository

/** The user's carts, for screens that show or refresh them (store search, restaurant detail). */
class ShoppingCartInteractor {
    val repository = CartRepository()
}
