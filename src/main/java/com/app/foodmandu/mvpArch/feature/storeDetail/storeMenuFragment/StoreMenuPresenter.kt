package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import app.callbacks4.StoreMenuTokenFunction
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import com.app.foodmandu.util.extensions.applySchedulers
import apirequests.CartRequestRouter
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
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
        ifViewAttached { it.showLoader() }
        val tokenFunction = StoreMenuTokenFunction(this, categoryId, categoryName, subCategoryId, subCategoryName, subCategories, isFiltered)
        val single = applySchedulers(SingleFlatMap(createSingle(), Function<String, SingleSource<Any>> {
            @Suppress("UNCHECKED_CAST")
            tokenFunction.invoke(it) as SingleSource<Any>
        }))
        single?.subscribe({ response ->
            ifViewAttached { it.onStoreProductLoaded(response as StoreProductResponse, kind) }
        }, { error ->
            ifViewAttached { it.showError(error.message) }
        })?.let { compositeDisposable.add(it) }
    }

    /** The customer's favourite products of the store, which the menu marks. */
    fun getStoreMenuFavourite(storeId: Int?) {
        val interactor = interactor ?: return
        compositeDisposable.add(createSingle().flatMap { interactor.cartRepository.getStoreMenuFavourite(it, storeId, compositeDisposable) }
            .map { dto -> dto.items.orEmpty().map { StoreProductsItem(it.productId, it.productName, it.price) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ favourites -> ifViewAttached { it.onFavouritesLoaded(favourites) } },
                { error -> ifViewAttached { it.showError(error.message) } }))
    }

    /** Marks the product as a favourite (or not), then shows the store's favourites again. */
    fun postFavouriteItem(item: FavouriteItem, storeId: Int?) {
        val interactor = interactor ?: return
        compositeDisposable.add(createSingle().flatMap { interactor.postFavouriteItem(it, item, compositeDisposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getStoreMenuFavourite(storeId) }, { error -> ifViewAttached { it.showError(error.message) } }))
    }

    /** Adds the line to the customer's cart (the local cart follows the server's). */
    fun postFoodCart(item: FoodCart) {
        val interactor = interactor ?: return
        compositeDisposable.add(createSingle().flatMap { interactor.cartRepository.postFoodCart(it, item, compositeDisposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ifViewAttached { it.onAddedToCart() } }, { error -> ifViewAttached { it.showError(error.message) } }))
    }

    /** Takes the cart line out (CartRequestRouter 3: a "DELETE" of the line; the local cart follows). */
    fun removeFromCart(shoppingCartItemId: Int?, vendorId: Int?, shoppingCartId: Int?) {
        val router = CartRequestRouter(this, shoppingCartItemId, vendorId as Any?, shoppingCartId, 3)
        compositeDisposable.add(createSingle().flatMap { router.invoke(it) as Single<*> }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ifViewAttached { it.onRemovedFromCart() } }, { error -> ifViewAttached { it.showError(error.message) } }))
    }

    /** Runs the cart action (StoreCartViewAction) while the screen is attached. */
    fun ifViewAttached(action: storeactions.StoreCartViewAction<StoreMenuView>) = ifViewAttached { action.run(it) }
}
