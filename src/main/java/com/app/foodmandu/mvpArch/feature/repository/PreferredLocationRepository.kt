package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The locations a user may deliver to, and which restaurant serves a location. */
class PreferredLocationRepository : BaseRepository() {
    /** The user's saved addresses to choose the preferred location from (token: the Authorization value). */
    fun fetchPreferredLocations(token: String, disposables: CompositeDisposable?): Single<List<UserAddressDetail>> =
        request(api?.getPreferredLocations(token)?.toSingle())
}
