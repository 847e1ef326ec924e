/*
 * Turns a store-menu result into calls on its view, choosing the call by kind.
 */
package listeners

import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView

/**
 * A store-menu request's result: kind 3 the favourite products are marked, kind 0 a
 * product's favourite was changed (the menu reads its favourites again), 1 and 4 an error is told.
 */
class StoreMenuViewCallback(private val view: StoreMenuView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Progress is hidden first for every kind, on success and on error alike.
        view.hideProgress()
        when (kind) {
            0 -> view.onFavouriteChanged(true)
            // Each item's id, name and price become a StoreProductsItem; null items give an empty
            // list.
            3 -> view.onFavouritesLoaded((value as FoodItemsDto).items.orEmpty().map { StoreProductsItem(it.productId, it.productName, it.price) })
            else -> view.showError((value as Throwable).message)
        }
        return Unit
    }
}
