/*
 * Lists the callbacks the host presenter uses, on top of BaseView's own, to report the store
 * configuration result and a list result.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.StoreConfig

/** The search host: the store entry from the app info, and a list under the search bar. */
interface HostActivityView : BaseView {
    fun setStoreConfig(config: StoreConfig)
    fun onStoreConfigFinished()
    fun onStoreConfigFailed()
    fun showList(items: List<Any?>)
    fun onListError()
}
