/*
 * Asks the search API for one vendor's matching products, always page 1 of PAGE_SIZE items.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.search.ProductSearchItem
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single

/** Searches among the products of one vendor (a store or a restaurant's menu). */
class StoreSearchRepository : BaseRepository() {
    /** The first page of the vendor's products matching the keyword. */
    fun searchMenu(vendorId: Int?, keyword: String): Single<List<ProductSearchItem>> =
        request(api?.getSearchData(authorization(), keyword, vendorId, 1, PAGE_SIZE).toSingle())

    companion object {
        // Items per page requested; since searchMenu always asks for page 1, matches beyond the
        // first 20 are never requested here.
        const val PAGE_SIZE = 20
    }
}
