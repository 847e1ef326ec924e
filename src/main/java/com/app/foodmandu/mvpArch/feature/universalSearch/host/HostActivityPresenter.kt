/*
 * Owns the host screen's interactor and model, and runs view actions only while a HostActivityView
 * is attached. The unchecked cast lets an action typed on a supertype of the view run.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class HostActivityPresenter : BasePresenter<HostActivityView>() {
    val interactor = HostInteractor()
    val model = HostModel()

    /** Runs the action (the app info request) against the attached view. */
    @Suppress("UNCHECKED_CAST")
    fun loadAppInfo(action: MvpBasePresenter.ViewAction<in HostActivityView>) =
        ifViewAttached(action as MvpBasePresenter.ViewAction<HostActivityView>)
}
