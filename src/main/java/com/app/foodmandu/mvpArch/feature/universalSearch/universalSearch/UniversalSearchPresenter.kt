package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.base.BasePresenter

class UniversalSearchPresenter : BasePresenter<UniversalSearchView>() {
    val interactor = UniversalSearchInteractor()

    /** Runs the request with the session's token; without one, the view shows why. */
    fun callWithToken(request: (String) -> Unit) {
        compositeDisposable.add(createSingle().subscribe({ token -> request(token) },
            { error -> ifViewAttached { it.showErrorMessage(error.localizedMessage) } }))
    }
}
