/*
 * Starts universal search requests for its view. loadNearby chains the session token into the
 * opening query, and callWithToken hands the token to a request such as UniversalSearchRequest.
 * Every subscription joins compositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.extensions.applySchedulers
import errors.ErrorCallback
import io.reactivex.internal.operators.single.SingleFlatMap

class UniversalSearchPresenter : BasePresenter<UniversalSearchView>() {
    val interactor = UniversalSearchInteractor()

    /** The vendors near the delivery address, shown when the screen opens (androidx.room.a_2 13). */
    fun loadNearby() = ifViewAttached { view ->
        view.showLoading()
        applySchedulers(SingleFlatMap(createSingle(), ErrorCallback(androidx.room.a_2(this, 13), 0)))?.let {
            // Success and failure go to the same pair of UniversalSearchResultHandler kinds that a
            // page-1 UniversalSearchRequest uses, so the view is updated the same way.
            compositeDisposable.add(it.subscribe(ErrorCallback(UniversalSearchResultHandler(view, 1), 1), ErrorCallback(UniversalSearchResultHandler(view, 0), 2)))
        }
    }

    /** Runs the action against the attached view. */
    fun onView(action: (UniversalSearchView) -> Unit) = ifViewAttached { action(it) }

    /** Runs the request with the session's token; without one, the view shows why. */
    fun callWithToken(request: (String) -> Unit) {
        // When getting the token fails, the request never runs; its localized message, possibly
        // null, is shown instead if a view is attached.
        compositeDisposable.add(createSingle().subscribe({ token -> request(token) },
            { error -> ifViewAttached { it.showErrorMessage(error.localizedMessage) } }))
    }
}
