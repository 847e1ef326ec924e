/*
 * View contract for the category list: network check, progress, vendor pages, errors and favourite
 * removal.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.model.HomeSubCategoryDTO
import com.hannesdorfmann.mosby3.mvp.MvpView

interface CategoryListView : MvpView {
    fun isNetworkAvailable(): Boolean
    fun hideProgress()
    fun showVendors(vendors: List<HomeSubCategoryDTO>)
    fun showError(message: String?)
    fun favouriteRemoved(vendor: HomeSubCategoryDTO)
}
