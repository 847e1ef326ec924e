/*
 * The callbacks through which the cart presenter's actions report back to the cart fragment. They
 * cover loaded favourites, refreshed and priced carts, and failures, each of which the fragment
 * turns into a redraw or a message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ProductRecommendation
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto

/** The cart screen: one vendor's cart lines and what is done to them. */
interface CartFragmentView : BaseView {
    /**
     * Called after a line's quantity changes; productId names the line to price again.
     */
    fun removeCartItem(productId: Int?)
    fun onCartUpdateError(message: String?)
    fun showCartError(message: String?)

    /** The store's products that the user marked as favourite. */
    fun onFoodItemsLoaded(items: FoodItemsDto)

    /** The carts were refreshed (or a change of them ended): the stored cart is shown again. */
    fun onCartItemsResult()
    fun onListResult()
    fun showLoadError()
    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse)
    fun showActionError()

    /** The priced cart: its totals in row order, notices and lines. */
    fun showShoppingCart(cart: ShoppingCartTotalMain)
    fun showItems(title: Int?, items: List<ProductRecommendation>?)
}
