/*
 * Requests the app info through a BaseRepository. The token goes straight to the API call, and the
 * call is wrapped with the shared schedulers before repository.request.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class HostInteractor {
    val repository = BaseRepository()

    /** The app info, asked with the session's Authorization value. */
    fun fetchData(token: String, disposables: CompositeDisposable?): Single<AppInfoResponse> =
        repository.request(applySchedulers(repository.api?.getAppInfo(token)))
}
