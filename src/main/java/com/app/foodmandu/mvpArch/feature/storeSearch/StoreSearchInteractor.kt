/*
 * Pairs a store search repository with a cart repository, both created when the interactor is
 * built.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository

class StoreSearchInteractor {
    val repository = StoreSearchRepository()
    val cartRepository = CartRepository()
}
