/*
 * Exposes two device stores to the More tab: the shared SyneVikDbManager object and an
 * AppInfoDbManager created anew for each repository.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.database.AppInfoDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager

/** The More tab's data: the app info and the support-chat credentials stored on the device. */
class MoreRepository : BaseRepository() {
    @JvmField
    val syneVikDbManager = SyneVikDbManager

    @JvmField
    val appInfoDbManager = AppInfoDbManager()
}
