/*
 * Presenter of the home tab: every request goes through run, so it reaches the view only while one
 * is attached and is dropped otherwise. Loading the layout takes two steps: getHomePageLayout
 * fetches it, and prepareLayout turns the answer into rows for the listener.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.location.Location
import androidx.fragment.app.FragmentActivity
import apirequests.CartRequestRouter
import app.presenter.actions.MultiCaseViewAction
import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * Each presenter keeps its own contact list and update flag. prepareLayout replaces a null layout
 * response with an empty HomePageLayoutResponse, so preparation always receives an object.
 */
class HomePresenter : BasePresenter<HomeView>() {
    @JvmField
    val homeUseCase = HomeUseCase()

    /**
     * Separate from homeUseCase; each holds its own HomeRepository instance.
     */
    @JvmField
    val interactor = HomeInteractor()

    /** The support numbers the app-info sync stored. */
    var contactList: MutableList<String>? = ArrayList()

    /** The update prompt shows once per home screen. */
    var isUpdateChecked = false

    /** Runs one of the home tab's requests against the attached view. */
    fun run(action: MvpBasePresenter.ViewAction<in HomeView>) = ifViewAttached { action.run(it) }

    /** Prepares the layout's rows off the main thread, then hands them to the listener. */
    fun prepareLayout(activity: FragmentActivity, response: HomePageLayoutResponse?, listener: `HomeFragment$getHomeHttpRequest$1`) =
        ifViewAttached { CartRequestRouter(this, activity, it, listener, 10).invoke(response ?: HomePageLayoutResponse()) }

    /** The home page layout for the current location from the API, its rows handed to the listener (MultiCaseViewAction 4). */
    fun getHomePageLayout(activity: FragmentActivity, listener: `HomeFragment$getHomeHttpRequest$1`) =
        run(MultiCaseViewAction(this, 4, activity, listener))

    /** Whether the service runs at the location (PresenterActionDispatcher 26). */
    fun callCityStatus(location: Location?) = run(PresenterActionDispatcher(this, location, 26))

    /** Reports what the user did on the home tab (PresenterActionDispatcher 25). */
    fun logAction(action: LogAction?) = run(PresenterActionDispatcher(this, action, 25))
}
