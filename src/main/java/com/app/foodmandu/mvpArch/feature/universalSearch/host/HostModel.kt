/*
 * Wraps TaskDispatcher 2 in Single.create and casts the result, so callers receive the stored
 * StoreConfig as a Single.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import app.callbacks3.TaskDispatcher
import com.app.foodmandu.model.StoreConfig
import io.reactivex.Single

class HostModel {
    /** The stored store configuration (TaskDispatcher 2; an error when none is stored). */
    @Suppress("UNCHECKED_CAST")
    fun fetchData(): Single<StoreConfig> = Single.create(TaskDispatcher(2)) as Single<StoreConfig>
}
