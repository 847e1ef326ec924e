/*
 * Category list presenter. Vendor paging is delegated to CategoryListViewAction, which runs only
 * while a view is attached. Favourite removal is an Rx chain whose outcome is reported to the
 * view.
 */
package com.app.foodmandu.feature.homeCategories

import app.categories.CategoryListViewAction
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CategoryDetailViewHolder
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single

class CategoryListPresenter : BasePresenter<CategoryListView>() {
    @JvmField
    val interactor = CategoryListInteractor()

    /** One page of the category's vendors around the location, as the filters and sort ask. */
    @Suppress("UNCHECKED_CAST")
    fun getVendors(
        latitude: Double, longitude: Double, pageNo: Int, pageSize: Int, sortBy: Int, searchBy: String,
        categoryId: Int, showOpenOnly: Boolean, ratingFilter: Boolean
    ) {
        // The unchecked cast lets the action be passed where a ViewAction<CategoryListView> is
        // expected; the query parameters pass to it unchanged.
        ifViewAttached(CategoryListViewAction(this, latitude, longitude, pageNo, pageSize, sortBy, searchBy, categoryId, showOpenOnly, ratingFilter)
            as MvpBasePresenter.ViewAction<CategoryListView>)
    }

    /** Removes the row's vendor from the user's favourites (MultiResponseCallback's else branch); the row then loses its mark. */
    @Suppress("UNCHECKED_CAST")
    fun removeFavourite(holder: CategoryDetailViewHolder, vendor: HomeSubCategoryDTO) {
        // The Single's value goes to MultiResponseCallback for this row. Success calls
        // favouriteRemoved and failure calls showError with the message, each only if a view is
        // attached. The subscription joins compositeDisposable.
        createSingle().flatMap { MultiResponseCallback(holder, -1, vendor, compositeDisposable)(it) as Single<Any> }.applySchedulers()
            ?.subscribe({ ifViewAttached { view -> view.favouriteRemoved(vendor) } }, { e -> ifViewAttached { view -> view.showError(e.message) } })
            ?.let { compositeDisposable.add(it) }
    }
}
