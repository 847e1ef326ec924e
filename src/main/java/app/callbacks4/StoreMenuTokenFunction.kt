/*
 * Turns an access token into a deferred request for a store's products. It uses the presenter's
 * interactor repository and composite disposable, together with the category, sub category and
 * filter values fixed at construction.
 */
package app.callbacks4

import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter

import app.repository.StoreProductFetcher

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Builds the store products request for a given access token.
 */
class StoreMenuTokenFunction(val presenter: StoreMenuPresenter, val categoryId: Int?,
        val categoryName: String?, val subCategoryId: Int?, val subCategoryName: String?, val subCategories: List<SubCategoriesItem?>?,
        val isFiltered: Boolean,)
    : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        val token = p1 as String
        val storeDetailInteractor: StoreDetailInteractor? = presenter.interactor
        // Without an interactor, no request is built and null is returned instead of a Single.
        if (storeDetailInteractor != null) {
            val disposable: CompositeDisposable = presenter.compositeDisposable
            val repository: StoreRepository = storeDetailInteractor.repository
            // The token is the only value that changes per call; everything else comes from the
            // constructor.
            return SingleCreate(StoreProductFetcher(subCategories, repository, token, categoryId, categoryName, subCategoryId, subCategoryName, isFiltered, disposable))
        }
        return null
    }

}
