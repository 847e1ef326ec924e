/*
 * Implements (String) -> Unit so that callWithToken can invoke it with the token. The query
 * parameters are fixed when it is built, and the view is used only while it is attached.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Context
import com.app.foodmandu.util.Util
import io.reactivex.Single

/**
 * Given the session token, searches vendors for one page: page 1 replaces the results
 * (UniversalSearchResultHandler), later pages are added to them (UniversalSearchPageHandler).
 * Without a network the view shows the generic error.
 */
class UniversalSearchRequest(
    private val presenter: UniversalSearchPresenter,
    private val searchText: String,
    private val page: Int,
    private val latitude: String?,
    private val longitude: String?,
    private val sortType: Int?,
    private val categoryId: String?,
    private val favouritesOnly: Boolean?,
    private val context: Context
) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(token: String) {
        presenter.onView { view ->
            if (!Util.isNetworkAvailable(context)) {
                // Offline, the query is never built, and the handler is given null instead of
                // results.
                UniversalSearchResultHandler(view, 3)(null)
                return@onView
            }
            view.showLoading()
            // UniversalSearchQueryFunction returns the query for the token, cast to Single<Any> so
            // that either handler pair can subscribe.
            val single = UniversalSearchQueryFunction(presenter, searchText, page, latitude, longitude, sortType, categoryId, favouritesOnly)(token) as Single<Any>
            val disposable = if (page > 1) single.subscribe(UniversalSearchPageHandler(view, page, 0), UniversalSearchPageHandler(view, page, 1))
            else single.subscribe(UniversalSearchResultHandler(view, 1), UniversalSearchResultHandler(view, 0))
            // Added to the presenter's compositeDisposable so it is disposed along with the
            // presenter's other requests.
            presenter.compositeDisposable.add(disposable)
        }
    }
}
