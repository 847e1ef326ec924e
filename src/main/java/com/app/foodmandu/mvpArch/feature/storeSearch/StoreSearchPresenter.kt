/*
 * Runs the in-store product search and the type-ahead suggestions against the attached
 * StoreSearchView. Each request first gets the session token from createSingle and flat-maps it
 * into the actual fetch. It then applies the shared schedulers and adds the subscription to
 * compositeDisposable, so the subscription is disposed together with the presenter's other work.
 * Results and errors reach the view only through StoreSearchViewCallbacks.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import app.storesearch.callbacks.StoreSearchViewCallbacks
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.orderHistory.ActionTask
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartInteractor
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import errors.ErrorCallback
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap

class StoreSearchPresenter : BasePresenter<StoreSearchView>() {
    /**
     * Declared nullable but assigned once at construction as a val, so the !! in search always
     * finds it.
     */
    val interactor: StoreSearchInteractor? = StoreSearchInteractor()
    val shoppingCartInteractor: ShoppingCartInteractor? = ShoppingCartInteractor()

    /** Runs the action against the attached view. */
    @Suppress("UNCHECKED_CAST")
    fun onView(action: MvpBasePresenter.ViewAction<*>) = ifViewAttached(action as MvpBasePresenter.ViewAction<StoreSearchView>)

    /**
     * One page of the store's products matching the query (ActionTask kind 3): page 1 replaces the
     * list; a later page is added to it and ends the load-more state.
     */
    fun search(query: String, vendorId: Int?, page: Int) = ifViewAttached { view ->
        if (page == 1) view.showLoading()
        // The token emitted by createSingle is cast to String and passed to ActionTask, which
        // performs the search, together with the query, vendor, page and PAGE_SIZE.
        val request = SingleFlatMap(createSingle(), ErrorCallback({ token ->
            SingleCreate(ActionTask(interactor!!.repository, token as String, query, vendorId, page, StoreSearchRepository.PAGE_SIZE, compositeDisposable))
        }, 0))
        // The same found handler serves both branches: on page 1 it is the whole success path, and
        // on later pages it runs before the extra page callback.
        val found = StoreSearchViewCallbacks(view, 0)
        // If applySchedulers yields null, nothing is subscribed and the view keeps whatever it
        // shows.
        applySchedulers(request)?.let { single ->
            compositeDisposable.add(if (page == 1) single.subscribe(ErrorCallback(found, 2), ErrorCallback(StoreSearchViewCallbacks(view, 1), 3))
            else single.subscribe({ found(it); StoreSearchViewCallbacks(view, 6)(it) }, ErrorCallback(StoreSearchViewCallbacks(view, 7), 4)))
        }
    }

    /** The first few products whose names complete the query (MultiResponseCallback 19). */
    fun suggest(query: String, vendorId: Int?) = ifViewAttached { view ->
        val request = SingleFlatMap(createSingle(), ErrorCallback(MultiResponseCallback(this, vendorId, query, 19), 1))
        applySchedulers(request)?.let {
            compositeDisposable.add(it.subscribe(ErrorCallback(StoreSearchViewCallbacks(view, 12), 5), ErrorCallback(StoreSearchViewCallbacks(view, 1), 6)))
        }
    }
}
