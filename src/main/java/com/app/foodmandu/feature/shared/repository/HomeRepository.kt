package com.app.foodmandu.feature.shared.repository

import app.repository.LocalHomeSubscriber
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.HomeInfo
import io.reactivex.Single

/** The home tab's data: the cached layout of the last start. */
class HomeRepository : BaseRepository() {
    @Suppress("UNCHECKED_CAST")
    fun getLocalHomeInfo(): Single<HomeInfo> = Single.create(LocalHomeSubscriber(this, 1)) as Single<HomeInfo>
}
