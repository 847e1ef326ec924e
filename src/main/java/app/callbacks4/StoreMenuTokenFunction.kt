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
        val obj: StoreMenuPresenter = presenter
        val m: Int? = categoryId
        val s: String? = categoryName
        val s2: List<SubCategoriesItem?>? = subCategories
        val s3: Int? = subCategoryId
        val s4: String? = subCategoryName
        val b: Boolean = isFiltered

        // p1 must be a String token, and any other type throws ClassCastException.
        val onBackgroundThread = p1 as String
        val storeDetailInteractor: StoreDetailInteractor? = obj.interactor
        // Without an interactor no request is built and null is returned, so callers must handle
        // null.
        if (storeDetailInteractor != null) {
            val disposable: CompositeDisposable = obj.compositeDisposable
            val repository: StoreRepository = storeDetailInteractor.repository
            // Constructing SingleCreate does not start it, and the fetch happens only once the
            // returned Single is subscribed.
            return SingleCreate(StoreProductFetcher(s2, repository, onBackgroundThread, m, s, s3, s4, b, disposable))
        }
        return null
    }

}
