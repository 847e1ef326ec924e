package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.StoreConfig

/**
 * Implemented by the search screen; the result and page handlers call these methods when a request
 * finishes or fails.
 */
interface UniversalSearchView : BaseView {
    /**
     * Always receives a list from the result handler, empty when there are no results.
     */
    fun showResults(results: ArrayList<HomeSubCategoryDTO>?)
    fun showError()
    fun clearResults()

    /** Shows [results] loaded for [page]. */
    fun showPagedResults(page: Int, results: List<CategoryResult>)

    /** Fetching a page failed; [page] is the page to stay on. */
    fun showPageError(page: Int, message: String)

    fun showMessage(resultCode: Int, message: String)
    fun hideProgress()

    fun showStoreConfig(storeConfig: StoreConfig)
}
