package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.StoreRepository

/** The store screens' data: the store's API. */
class StoreDetailInteractor {
    val repository = StoreRepository()
}
