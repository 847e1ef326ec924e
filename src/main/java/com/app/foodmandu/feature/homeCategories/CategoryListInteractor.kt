/*
 * Holds the category screen's legacy HTTP service and its repository, both created with each
 * interactor.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.repository.CategoryListRepository

/** A category's vendors (through the legacy client) and its other requests. */
class CategoryListInteractor {
    @JvmField
    val service = HomeCategoriesHttpService()

    @JvmField
    val repository = CategoryListRepository()
}
