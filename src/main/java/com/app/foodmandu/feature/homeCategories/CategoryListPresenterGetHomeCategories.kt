package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.mvpArch.feature.categoryDetail.SetListOne

/** Hands the prepared rows on to the category list. */
class CategoryListPresenterGetHomeCategories(private val listener: SetListOne?) {
    fun onLayoutReady(rows: List<DisplayPair>) {
        listener?.setList(rows)
    }
}
