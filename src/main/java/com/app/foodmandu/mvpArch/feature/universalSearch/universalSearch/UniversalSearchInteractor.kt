/*
 * Builds the opening query of the universal search as a SingleCreate over UniversalSearchSingle.
 * It uses an empty search text, page 1, the coordinates stored in LocationPreference at call time,
 * and no sort, category or favourites filter.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import app.repository.UniversalSearchSingle
import com.app.foodmandu.feature.shared.repository.UniversalSearchRepository
import com.app.foodmandu.util.LocationPreference
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

class UniversalSearchInteractor {
    val repository = UniversalSearchRepository()

    /** The vendors near the delivery address, by relevance, before anything is typed (page 1). */
    fun fetchUniversalSearchQuery(token: String, disposables: CompositeDisposable?): SingleCreate<Any> =
        SingleCreate(UniversalSearchSingle(repository, token, "", 1, LocationPreference.latitude, LocationPreference.longitude,
            null, null, null, disposables))
}
