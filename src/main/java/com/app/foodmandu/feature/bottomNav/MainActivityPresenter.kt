package com.app.foodmandu.feature.bottomNav

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter

class MainActivityPresenter : BasePresenter<MainActivityView>() {
    @JvmField val interactor = MainActivityInteractor()
    @JvmField val homeInteractor = HomeInteractor()
    val appInfoInteractor = AppInfoInteractor()

    /** The update prompt shows once per screen. */
    var isUpdateChecked = false

    /** Runs an action on the screen while it is attached. */
    fun runAction(action: MvpBasePresenter.ViewAction<in MainActivityView>) = ifViewAttached { action.run(it) }
}
