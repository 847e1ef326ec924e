package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.shared.base.BasePresenter

class MainActivityPresenter : BasePresenter<MainActivityView>() {
    val appInfoInteractor = AppInfoInteractor()

    /** The update prompt shows once per screen. */
    var isUpdateChecked = false
}
