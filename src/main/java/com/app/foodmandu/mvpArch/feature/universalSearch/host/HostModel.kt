package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.model.StoreConfig
import io.reactivex.Single

class HostModel {
    /** The stored store configuration (an error when none is stored). */
    fun fetchData(): Single<StoreConfig> = Single.fromCallable { StoreConfig.get() }
}
