/*
 * Bundles a home repository and an app-info repository; each use case creates its own instances
 * when it is constructed.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository

/** The home tab's data, local and remote, and the app info. */
class HomeUseCase {
    @JvmField
    val homeRepository = HomeRepository()

    @JvmField
    val appInfoRepository = AppInfoRepository()
}
