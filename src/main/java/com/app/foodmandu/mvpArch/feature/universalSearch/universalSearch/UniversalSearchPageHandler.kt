/*
 * Callback for a paged search. Mode 0 treats the value as a list of CategoryResult and shows it
 * for pageNumber; any other mode treats it as a Throwable and reports the error. pageNumber must
 * be non-null in both modes, and so must the list in mode 0.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.CategoryResult

class UniversalSearchPageHandler(val view: UniversalSearchView, val pageNumber: Int?, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(`object`: Any?) {
        when(mode) {
            0 -> {
                val items = `object` as List<CategoryResult>?
                view.hideProgress()
                view.showPagedResults(pageNumber!!, items!!)
                return
            }
            else -> {
                view.hideProgress()
                val message = (`object` as Throwable).localizedMessage ?: ""
                // Example: a failure on page 3 reverts to page 2, while a failure on page 1 stays
                // on page 1.
                val revertToPageNumber = if (pageNumber!! > 1) pageNumber - 1 else pageNumber
                view.showPageError(revertToPageNumber, message)
                return
            }
        }
    }

}
