package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.mvpArch.feature.categoryDetail.SetListOne

/** The category list's layout callback: hands the prepared rows to the list. */
class CategoryListPresenterGetHomeCategories(private val setListOne: SetListOne?) {
    fun onLayoutReady(rows: List<DisplayPair>) {
        setListOne?.setList(rows)
    }
}
