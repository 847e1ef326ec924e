/*
 * Presenter for the store menu tab. Every server call first takes the token from createSingle and
 * flat-maps it into a request. getStoreProduct builds that request with StoreMenuTokenFunction,
 * while the cart calls pass a DeliveryScheduleAdapter mapper to send. Results reach the screen
 * only through ifViewAttached, and each subscription joins compositeDisposable. Favourite reads
 * and writes go through PresenterActionDispatcher instead.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import app.callbacks.ActionCallback
import app.presenter.callbacks.PresenterActionDispatcher
import app.callbacks4.StoreMenuTokenFunction
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import com.app.foodmandu.util.extensions.applySchedulers
import apirequests.CartRequestRouter
import io.reactivex.SingleSource
import app.presenter.actions.ActionConsumer
import delivery.DeliveryScheduleAdapter
import io.reactivex.internal.observers.ConsumerSingleObserver
import listeners.StoreMenuViewCallback
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap

class StoreMenuPresenter : BasePresenter<StoreMenuView>() {
    @JvmField
    var interactor: StoreDetailInteractor? = StoreDetailInteractor()

    /**
     * The products of the category (or sub category), filtered by the chosen sub categories;
     * [kind] is the menu task the screen runs once they arrive.
     */
    fun getStoreProduct(
        categoryId: Int?, categoryName: String?, subCategoryId: Int?, subCategoryName: String?,
        subCategories: List<SubCategoriesItem?>?, isFiltered: Boolean, kind: Int
    ) {
        // The loader shows before the token is even fetched.
        ifViewAttached { it.showLoader() }
        // Holds every argument, so once the token arrives the request is built from the values
        // given at call time.
        val tokenFunction = StoreMenuTokenFunction(this, categoryId, categoryName, subCategoryId, subCategoryName, subCategories, isFiltered)
        // The flat-map's result is cast to SingleSource<Any>; applySchedulers returns a nullable
        // single, and nothing is subscribed when it is null.
        val single = applySchedulers(SingleFlatMap(createSingle(), Function<String, SingleSource<Any>> {
            @Suppress("UNCHECKED_CAST")
            tokenFunction.invoke(it) as SingleSource<Any>
        }))
        // The response is cast to StoreProductResponse and passed on with kind unchanged; a
        // failure passes only its message, which may be null.
        single?.subscribe({ response ->
            ifViewAttached { it.onStoreProductLoaded(response as StoreProductResponse, kind) }
        }, { error ->
            ifViewAttached { it.showError(error.message) }
        })?.let { compositeDisposable.add(it) }
    }

    /** The customer's favourite products of the store, which the menu marks (PresenterActionDispatcher 5). */
    fun getStoreMenuFavourite(storeId: Int?) = ifViewAttached { PresenterActionDispatcher(this, storeId, 5).run(it) }

    /** Marks the product as a favourite (or not), then the menu reads its favourites again (PresenterActionDispatcher 6). */
    fun postFavouriteItem(item: FavouriteItem) = ifViewAttached { PresenterActionDispatcher(this, item, 6).run(it) }

    /** Adds the line to the customer's cart (ActionCallback 24; the local cart follows the server's). */
    fun postFoodCart(item: FoodCart) = ifViewAttached { view ->
        send(DeliveryScheduleAdapter(ActionCallback(this, item, 24), 16), DeliveryScheduleAdapter(ActionConsumer { view.onAddedToCart() }, 17), DeliveryScheduleAdapter(StoreMenuViewCallback(view, 1), 18))
    }

    /** Takes the cart line out (CartRequestRouter 3: a "DELETE" of the line; the local cart follows). */
    fun removeFromCart(shoppingCartItemId: Int?, vendorId: Int?, shoppingCartId: Int?) = ifViewAttached { view ->
        send(DeliveryScheduleAdapter(CartRequestRouter(this, shoppingCartItemId, vendorId as Any?, shoppingCartId, 3), 10),
            DeliveryScheduleAdapter(ActionConsumer { view.onRemovedFromCart() }, 11), DeliveryScheduleAdapter(StoreMenuViewCallback(view, 1), 12))
    }

    /** The token, then the [mapper]'s request; its answer goes to [onSuccess] or [onError]. */
    private fun send(mapper: DeliveryScheduleAdapter, onSuccess: DeliveryScheduleAdapter, onError: DeliveryScheduleAdapter) {
        // ConsumerSingleObserver hands the single's value to onSuccess and a failure to onError;
        // it is also the Disposable kept below.
        val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
        // When applySchedulers yields null, the method returns before anything is registered.
        applySchedulers(SingleFlatMap(createSingle(), mapper))?.subscribe(observer) ?: return
        // Keeping the observer lets disposal of compositeDisposable cancel a request that has not
        // finished.
        compositeDisposable.add(observer)
    }

    /** Runs the cart action (StoreCartViewAction) while the screen is attached. */
    fun ifViewAttached(action: storeactions.StoreCartViewAction<StoreMenuView>) = ifViewAttached { action.run(it) }
}
