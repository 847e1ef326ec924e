/*
 * Holds one CartRepository, created along with the interactor.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.feature.shared.repository.CartRepository

class ShoppingCartDialogInteractor {
    val cartRepository = CartRepository()
}
