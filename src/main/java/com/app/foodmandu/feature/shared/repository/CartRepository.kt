package com.app.foodmandu.feature.shared.repository

import apirequests.CartRequestRouter
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.util.extensions.toRequestBody
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The user's carts on the server, mirrored into the local ShoppingCart, CartItem and Food rows. */
class CartRepository : BaseRepository() {
    fun postFoodCart(token: String, item: FoodCart?, disposables: CompositeDisposable?): Single<List<ShoppingCartResponseItem>> =
        request(api?.postFoodCart(token, item!!.toRequestBody())?.toSingle()).doOnSuccess { saveCarts(it) }

    fun postFavouriteItem(token: String, item: FavouriteItem?, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        request(api?.postFavouriteItem(token, item!!.toRequestBody())?.toSingle())

    /** Changes one line of a cart ("DELETE" removes it) and mirrors the carts the server then holds. */
    fun updateCartItem(token: String, action: String, shoppingCartItemId: Int?, vendorId: Int?, shoppingCartId: Int?,
                       disposables: CompositeDisposable?): Single<List<ShoppingCartResponseItem>> =
        request(api?.updateCartItem(token, action, shoppingCartItemId, vendorId, shoppingCartId)?.toSingle()).doOnSuccess { saveCarts(it) }

    /** The carts the server holds for the user, mirrored into the local rows (CartRequestRouter 1). */
    fun getCart(token: String, disposables: CompositeDisposable?): Single<List<ShoppingCartResponseItem>> = Single.create { emitter ->
        api!!.getCart(token).toSingle()!!.subscribe({ CartRequestRouter(null, null, emitter, this).invoke(it) }, emitter::tryOnError).let { disposables?.add(it) }
    }

    /** The user's favourite products of the vendor. */
    fun getStoreMenuFavourite(token: String, storeId: Int?, disposables: CompositeDisposable?): Single<FoodItemsDto> =
        request(api?.getStoreMenuFavourite(token, storeId)?.toSingle())

    /** Replaces the stored carts with the server's: one ShoppingCart per vendor, its lines and foods. */
    private fun saveCarts(carts: List<ShoppingCartResponseItem>) {
        ShoppingCart.deleteAll()
        Food.deletAll(0)
        CartItem.deleteByShoppingCart(0)
        for (response in carts) {
            val cart = ShoppingCart(response.mRestaurantId)
            cart.shoppingCartId = response.shoppingCartId
            cart.vendorName = response.vendorName
            cart.vendorAddress = response.vendorAddress
            cart.vendorLogo = response.vendorLogo
            cart.vendorType = response.vendorType
            val items = response.cartItemList.orEmpty()
            cart.itemCount = items.size
            for (line in items) {
                val cartItem = CartItem()
                cartItem.shoppingCartId = line.shoppingCartId
                cartItem.shoppingCartItemId = line.shoppingCartItemId
                cartItem.setIsBeverage(line.isBeverage)
                cartItem.productId = line.productId
                cartItem.dateTime = line.dateTime
                cartItem.note = line.note
                cartItem.name = line.name
                cartItem.price = line.price
                cartItem.description = line.description
                cartItem.image = line.image
                cartItem.setIsFavourite(line.isFavourite)
                cartItem.productDeliveryTargetId = line.productDeliveryTargetId
                cartItem.save()
                val food = Food("", line.productId, line.name, line.price, line.description, line.isFavourite == 1,
                    line.price * line.quantity, line.quantity, line.available, line.showItemImage)
                food.restaurantId = response.mRestaurantId
                food.comment = line.note
                food.foodImage = line.image
                food.categoryTree = line.tags
                food.quantityInfo = line.quantityInfo
                food.productDeliveryTargetId = line.productDeliveryTargetId
                food.save()
            }
            cart.totalPrice = items.sumOf { it.price * it.quantity }
            cart.save()
        }
    }
}
