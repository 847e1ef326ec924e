/*
 * Routes a favourites result to the store view by the value's runtime type.
 */
package delivery

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView

/** A store-favourites request's result: a list of products is shown, an error is told. */
class ConsumerAction(private val view: StoreMenuFavouriteView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A Throwable goes to showError. A List means removal from the cart for kind 4, otherwise
        // loaded favourites with non-product elements filtered out. Any other value is ignored.
        when (value) {
            is Throwable -> view.showError(value.message)
            is List<*> -> if (kind == 4) view.onRemovedFromCart() else view.onFavouritesLoaded(value.filterIsInstance<StoreProductsItem>())
        }
        return Unit
    }
}
