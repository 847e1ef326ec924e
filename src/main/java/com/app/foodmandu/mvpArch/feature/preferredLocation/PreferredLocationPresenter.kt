/*
 * Both requests start from createSingle and are flat-mapped through a CallbackAdapter into the
 * real call. They then go through the private subscribe, which applies the schedulers and adds the
 * observer to compositeDisposable, so clearing that composite cancels them. Each method does
 * anything only if a view is attached when it is called, and the view captured then is the one
 * that receives the result. Saved addresses go to showPreferredLocations and their errors go to
 * the listener. A serving-restaurant lookup ends in a PreferredLocationAction for either outcome.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import androidx.room.a_2
import app.rx.adapter.CallbackAdapter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/** Loads the user's preferred locations and the restaurant serving the one chosen. */
class PreferredLocationPresenter : BasePresenter<PreferredLocationView>() {
    @JvmField
    val interactor = PreferredLocationInteractor()

    /** The user's saved addresses to choose from (room a_2 11); a failure goes to the listener (room a_2 10). */
    @Suppress("UNCHECKED_CAST")
    fun fetchPreferredLocations(listener: PreferredLocationsErrorListener) = ifViewAttached { view ->
        subscribe(SingleFlatMap(createSingle(), CallbackAdapter(a_2(this, 11), 6)),
            Consumer { view.showPreferredLocations(it as List<UserAddressDetail>) }, CallbackAdapter(a_2(listener, 10), 25))
    }

    /** The restaurant serving the location (MultiResponseCallback 2), or that none does (PreferredLocationAction). */
    fun getServingRestaurant(latitude: String, longitude: String) = ifViewAttached { view ->
        subscribe(SingleFlatMap(createSingle(), CallbackAdapter(MultiResponseCallback(this, 2, latitude, longitude), 9)),
            CallbackAdapter(PreferredLocationAction(view, 0), 27), CallbackAdapter(PreferredLocationAction(view, 1), 28))
    }

    /**
     * Both consumers are typed as Consumer<Any>, and the error one is cast so it can take a
     * Throwable. If applySchedulers returns null, nothing is subscribed.
     */
    private fun subscribe(request: SingleFlatMap<String, Any>, onSuccess: Consumer<Any>, onError: Consumer<Any>) {
        request.applySchedulers()?.let {
            val observer = ConsumerSingleObserver(onSuccess, onError as Consumer<in Throwable>)
            it.subscribe(observer)
            // Added right after subscribing, so a later clear of compositeDisposable disposes this
            // request.
            compositeDisposable.add(observer)
        }
    }
}
