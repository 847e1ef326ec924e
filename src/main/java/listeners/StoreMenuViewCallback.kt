package listeners

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView

/** A store-menu favourites request's result: the favourite products are marked, an error is told. */
class StoreMenuViewCallback(private val view: StoreMenuView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (value) {
            is Throwable -> view.showError(value.message)
            is List<*> -> view.onFavouritesLoaded(value.filterIsInstance<StoreProductsItem>())
        }
        return Unit
    }
}
