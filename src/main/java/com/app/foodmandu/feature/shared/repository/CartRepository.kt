/*
 * Sends cart and favourite changes to the server and reads carts and a vendor's favourites back,
 * each as a Single built on BaseRepository's helpers. Calls that answer with carts pass through
 * mirrored, which subscribes to the call only when its own Single is subscribed and hands each
 * answer, with the outer emitter and this repository, to CartRequestRouter. The lambda never
 * signals success itself, so the outer Single succeeds only through the emitter the router
 * receives. setDisposable ties the inner subscription to the outer one, so disposing the returned
 * Single stops the request. Call errors go to tryOnError, so an error arriving after disposal is
 * dropped rather than sent to RxJava's global handler.
 */
package com.app.foodmandu.feature.shared.repository

import apirequests.CartRequestRouter
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.util.extensions.toRequestBody
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Call

/** The user's carts on the server, mirrored into the local ShoppingCart, CartItem and Food rows. */
class CartRepository : BaseRepository() {
    /**
     * item!! throws NullPointerException here, while the Single is being built, not as an error of
     * the Single; the answer is mirrored like getCart's.
     */
    fun postFoodCart(token: String, item: FoodCart?, disposables: CompositeDisposable?): Single<List<ShoppingCartResponseItem>> =
        mirrored(api?.postFoodCart(token, item!!.toRequestBody()))

    /**
     * Same null rule as postFoodCart, but the answer goes through request, not mirrored, so
     * CartRequestRouter never sees it.
     */
    fun postFavouriteItem(token: String, item: FavouriteItem?, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        request(api?.postFavouriteItem(token, item!!.toRequestBody())?.toSingle())

    /** Changes one line of a cart ("DELETE" removes it) and mirrors the carts the server then holds. */
    fun updateCartItem(token: String, action: String, shoppingCartItemId: Int?, vendorId: Int?, shoppingCartId: Int?,
                       disposables: CompositeDisposable?): Single<List<ShoppingCartResponseItem>> =
        mirrored(api?.updateCartItem(token, action, shoppingCartItemId, vendorId, shoppingCartId))

    /** The carts the server holds for the user, mirrored into the local rows. */
    fun getCart(token: String, disposables: CompositeDisposable?): Single<List<ShoppingCartResponseItem>> =
        mirrored(api?.getCart(token))

    /** The user's favourite products of the vendor. */
    fun getStoreMenuFavourite(token: String, storeId: Int?, disposables: CompositeDisposable?): Single<FoodItemsDto> =
        request(api?.getStoreMenuFavourite(token, storeId)?.toSingle())

    /** The carts the call answers with, stored in place of the local ones by CartRequestRouter 1. */
    private fun mirrored(call: Call<List<ShoppingCartResponseItem>>?): Single<List<ShoppingCartResponseItem>> = Single.create { emitter ->
        emitter.setDisposable(call.toSingle()!!.subscribe({ CartRequestRouter(null, null, emitter, this).invoke(it) }, emitter::tryOnError))
    }
}
