package com.app.foodmandu.feature.bottomNav.home

import androidx.fragment.app.FragmentActivity
import apirequests.CartRequestRouter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class HomePresenter : BasePresenter<HomeView>() {
    @JvmField
    val homeUseCase = HomeUseCase()

    @JvmField
    val interactor = HomeInteractor()

    /** The support numbers the app-info sync stored. */
    var contactList: MutableList<String>? = ArrayList()

    /** The update prompt shows once per home screen. */
    var isUpdateChecked = false

    /** Runs one of the home tab's requests against the attached view. */
    fun run(action: MvpBasePresenter.ViewAction<in HomeView>) = ifViewAttached { action.run(it) }

    /** Shows the cards of the user's orders still on their way. */
    fun loadActiveOrders() {
        compositeDisposable.add(createSingle().flatMap { homeUseCase.homeRepository.getActiveOrders(it, compositeDisposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orders -> ifViewAttached { it.showActiveOrders(orders) } }, { it.printStackTrace() }))
    }

    /** Prepares the layout's rows off the main thread, then hands them to the listener. */
    fun prepareLayout(activity: FragmentActivity, response: HomePageLayoutResponse?, listener: `HomeFragment$getHomeHttpRequest$1`) =
        ifViewAttached { CartRequestRouter(this, activity, it, listener, 10).invoke(response ?: HomePageLayoutResponse()) }
}
