/*
 * Offers app info from two sources. getAppInfo passes the server's call for a token through
 * BaseRepository.request. getStoredAppInfo builds a Single from TaskDispatcher kind 3 and casts it
 * to Single<AppInfo>.
 */
package com.app.foodmandu.mvpArch.feature.repository

import app.callbacks3.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The app info: the server's, and the copy stored from it. */
class AppInfoRepository : BaseRepository() {
    fun getAppInfo(token: String, disposables: CompositeDisposable?): Single<AppInfoResponse> = request(api?.getAppInfo(token))

    /** The stored app info (an error when none is stored yet). */
    @Suppress("UNCHECKED_CAST")
    fun getStoredAppInfo(): Single<AppInfo> = Single.create(TaskDispatcher(3)) as Single<AppInfo>
}
