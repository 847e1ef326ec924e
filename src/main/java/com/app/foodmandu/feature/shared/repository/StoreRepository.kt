package com.app.foodmandu.feature.shared.repository

import app.repository.StoreFavouriteSingle
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.TimeTable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

/** The store's API (its favourite products go through StoreFavouriteSingle 0 from ActionCallback 19). */
class StoreRepository : BaseRepository() {
    /** The store's delivery hours of the week (StoreFavouriteSingle 1). */
    @Suppress("UNCHECKED_CAST")
    fun getVendorTiming(token: String?, vendorId: String?): Single<List<TimeTable>> =
        Single.create(StoreFavouriteSingle(this, token, vendorId, null, 1) as SingleOnSubscribe<List<TimeTable>>)
}
