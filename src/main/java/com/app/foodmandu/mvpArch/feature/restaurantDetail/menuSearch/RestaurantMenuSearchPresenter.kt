/*
 * Presenter that runs each menu search as one RxJava chain. The repository's result is observed on
 * the main thread and handed to the attached view as items or as an error message. onDone runs
 * through doFinally whenever the chain succeeds, fails or is disposed. The subscription is kept in
 * compositeDisposable with the presenter's others.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository
import io.reactivex.android.schedulers.AndroidSchedulers

class RestaurantMenuSearchPresenter : BasePresenter<RestaurantMenuSearchView>() {
    val repository = StoreSearchRepository()

    /** Searches the restaurant's menu; [onDone] runs on the main thread when the answer is shown. */
    fun searchMenu(vendorId: Int, query: String, onDone: () -> Unit) {
        compositeDisposable.add(repository.searchMenu(vendorId, query)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(onDone)
            .subscribe({ items -> ifViewAttached { it.showMenuItems(query, items) } },
                { error -> ifViewAttached { it.showSearchError(error.message) } }))
    }
}
