/*
 * Gives the edit-cart dialog's presenter one CartRepository and one ShoppingCartRepository,
 * created with the interactor and kept for its whole life.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

class EditShoppingCartDialogInteractor {
    val cartRepository = CartRepository()
    val repository = ShoppingCartRepository()
}
