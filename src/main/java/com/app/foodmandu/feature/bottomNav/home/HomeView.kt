/*
 * View contract the home presenter drives; HomePresenter.run invokes it only while the view is
 * attached.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.Notice
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Extends MvpView so the presenter can attach and detach it.
 */
interface HomeView : MvpView {
    /** The layout kept by the last start, shown until a fresh one comes. */
    fun showHomeInfo(homeInfo: HomeInfo)

    /** The cards of the user's orders still on their way, above the rows. */
    fun showActiveOrders(orders: List<ActiveOrdersItem>)

    /** The app info of the last sync. */
    fun showAppInfo(info: AppInfo)

    /** The notice app info carried. */
    fun showNotice(notice: Notice)

    /** Starts the support chat with the credentials app info stored. */
    fun initSupportChat(credentials: HelpCrunchCredentials)

    /** Whether the service runs where the user is. */
    fun showCityStatus(status: GeneralSuccessResponse)

    fun hideProgress()

    fun hideLoading()
}
