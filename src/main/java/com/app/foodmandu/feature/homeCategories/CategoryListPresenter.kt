package com.app.foodmandu.feature.homeCategories

import app.categories.CategoryListViewAction
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class CategoryListPresenter : BasePresenter<CategoryListView>() {
    @JvmField
    val interactor = CategoryListInteractor()

    /** One page of the category's vendors around the location, as the filters and sort ask. */
    @Suppress("UNCHECKED_CAST")
    fun getVendors(
        latitude: Double, longitude: Double, pageNo: Int, pageSize: Int, sortBy: Int, searchBy: String,
        categoryId: Int, showOpenOnly: Boolean, ratingFilter: Boolean
    ) {
        ifViewAttached(CategoryListViewAction(this, latitude, longitude, pageNo, pageSize, sortBy, searchBy, categoryId, showOpenOnly, ratingFilter)
            as MvpBasePresenter.ViewAction<CategoryListView>)
    }
}
