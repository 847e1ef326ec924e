package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import io.reactivex.disposables.CompositeDisposable

/** The main screen's app info. */
class AppInfoInteractor {
    val repository = AppInfoRepository()

    fun getAppInfo(token: String, disposables: CompositeDisposable?) = repository.getAppInfo(token, disposables)

    /** The app info stored by the last sync. */
    fun getAppInfo() = repository.getStoredAppInfo()
}
