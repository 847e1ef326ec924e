/*
 * Presenter for the delivery-address map; both of its requests run only while a view is attached.
 * The address lookup shows loading, then builds a single from createSingle flat-mapped with the
 * route's endpoints, and sends success and failure to the view through DirectionMapCallback.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import app.rx.adapter.CallbackAdapter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/** Loads the cities served and the address at the map's centre. */
class DirectionMapPresenter : BasePresenter<DirectionMapView>() {
    @JvmField
    val interactor = DirectionMapInteractor()

    /** The cities served (CallbackAdapter's view action). */
    @Suppress("UNCHECKED_CAST")
    fun getCityList() = ifViewAttached(CallbackAdapter(this, 0) as MvpBasePresenter.ViewAction<DirectionMapView>)

    /** The address at the route's destination, reached from its origin (both "lat,lng"). */
    fun getAddress(origin: String, destination: String) = ifViewAttached { view ->
        view.showLoading()
        SingleFlatMap(createSingle(), CallbackAdapter(MultiResponseCallback(this, 0, origin, destination), 9)).applySchedulers()?.let {
            // Success reaches DirectionMapCallback kind 0 and shows the address; failure reaches
            // kind 1, which falls to its error branch. Both hide the loading shown above.
            val observer = ConsumerSingleObserver<Any>(CallbackAdapter(DirectionMapCallback(view, 0), 4), CallbackAdapter(DirectionMapCallback(view, 1), 5))
            it.subscribe(observer)
            // Kept in compositeDisposable with the presenter's other subscriptions so it can be
            // disposed together with them.
            compositeDisposable.add(observer)
        }
    }
}
