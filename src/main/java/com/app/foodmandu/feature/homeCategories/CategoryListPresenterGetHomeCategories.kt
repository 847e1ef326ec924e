/*
 * Forwards prepared rows to the category rows listener; when that listener is null, the rows are
 * dropped.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryRowsListener

/** The category list's layout callback: hands the prepared rows to the list. */
class CategoryListPresenterGetHomeCategories(private val setListOne: CategoryRowsListener?) {
    fun onLayoutReady(rows: List<DisplayPair>) {
        setListOne?.setList(rows)
    }
}
