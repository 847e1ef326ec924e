/*
 * Given a token, builds a search request from an UniversalSearchSingle, which is made from the
 * presenter's repository, the stored search parameters and the presenter's composite disposable.
 * The request is wrapped in an RxJava SingleCreate and returned as Any.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import io.reactivex.internal.operators.single.SingleCreate
import app.repository.UniversalSearchSingle

class UniversalSearchQueryFunction(private val presenter: UniversalSearchPresenter, private val searchText: String?, private val pageNumber: Int?, private val latitude: String?, private val longitude: String?, private val sortType: Int?, private val categoryId: String?, private val favouritesOnly: Boolean?) : (Any?) -> Any {
    override fun invoke(token: Any?): Any {
        return SingleCreate(UniversalSearchSingle(
            this.presenter.interactor.repository,
            token as String,
            this.searchText,
            this.pageNumber,
            this.latitude,
            this.longitude,
            this.sortType,
            this.categoryId,
            this.favouritesOnly,
            this.presenter.compositeDisposable
        ))
    }
}
