/*
 * Function objects that the store screen chains into RxJava requests. The mappers take the session
 * token and return a request Single from the presenter's repositories, registered with its
 * compositeDisposable. The success and error handlers turn results into calls on the store view or
 * the menu view. favouriteProducts converts the favourites response into StoreProductsItem
 * entries, and a null response gives an empty list.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView
import io.reactivex.android.schedulers.AndroidSchedulers

/** The store's favourite products as the menu marks them. */
fun favouriteProducts(dto: FoodItemsDto?): List<StoreProductsItem> =
    dto?.items.orEmpty().map { StoreProductsItem(it.productId, it.productName, it.price) }

/** Puts [item] in the customer's cart; a failure takes down the progress shown for it. */
class StoreDetailRevampLoadMapper(
    private val showProgress: Boolean, private val view: StoreDetailRevampView,
    private val presenter: StoreDetailRevampPresenter, private val item: FoodCart?
) : (Any?) -> Any? {
    /**
     * The token is cast to String, and the returned Single becomes the next step of the chain.
     */
    override fun invoke(token: Any?): Any? =
        presenter.interactor!!.cartRepository.postFoodCart(token as String, item, presenter.compositeDisposable).doOnError {
            // doOnError can run off the main thread, so hiding the progress is posted to the main
            // thread, and only when showProgress is set.
            if (showProgress) AndroidSchedulers.mainThread().scheduleDirect { view.hideProgress() }
        }
}

/** Kind 5: marks the product favourite or not, from the token. Otherwise: the cart line's result for the view. */
class StoreDetailRevampSuccessHandler private constructor(
    private val target: Any, private val position: Int?, private val payload: Any?, private val kind: Int
) : (Any?) -> Any? {
    constructor(presenter: StoreDetailRevampPresenter, item: FavouriteItem?, kind: Int) : this(presenter, null, item, kind)
    /**
     * Fixes the kind at 0, so instances built this way always take the cart branch.
     */
    constructor(view: StoreDetailRevampView, position: Int?, item: FoodCart?) : this(view, position, item, 0)

    /**
     * Kind 5 returns the favourite request Single so it can be chained. Any other kind calls
     * onCartUpdated and returns its Unit, which suits a consumer.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        5 -> (target as StoreDetailRevampPresenter).let {
            it.interactor!!.postFavouriteItem(value as String, payload as FavouriteItem?, it.compositeDisposable)
        }
        else -> (target as StoreDetailRevampView).onCartUpdated(position, payload as FoodCart?)
    }
}

/** The store menu's cart line ([position] in the list) is in the cart; the progress shown for it goes. */
class StoreDetailFragmentSuccessHandler(
    private val showProgress: Boolean, private val view: StoreMenuView, private val position: Int?, private val item: FoodCart?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Progress is hidden first, then the menu is told about the added item.
        if (showProgress) view.hideProgress()
        view.onAddedToCart()
        return Unit
    }
}

/** The store's favourite products, from the token. */
class StoreDetailRequestMapper(private val presenter: StoreDetailRevampPresenter, private val storeId: Int?) : (Any?) -> Any? {
    /**
     * Casts the token to String; a null storeId is passed on unchanged.
     */
    override fun invoke(token: Any?): Any? =
        presenter.interactor!!.cartRepository.getStoreMenuFavourite(token as String, storeId, presenter.compositeDisposable)
}

/** Mode 0: the favourites loaded behind the progress; 2: a product's favourite changed to [add]. */
class StoreDetailSuccessCallback(private val view: StoreDetailRevampView, private val add: Boolean, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Every mode other than 0 takes the favourite-changed branch.
        if (mode == 0) {
            view.hideProgress()
            // Progress is hidden before the list is delivered; a null response gives an empty
            // list.
            view.onFavouritesLoaded(favouriteProducts(value as FoodItemsDto?))
        } else {
            view.onFavouriteChanged(add)
        }
        return Unit
    }
}

/** The request's failure, shown on the store screen. */
class StoreDetailErrorCallback(private val view: StoreDetailRevampView, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        // An error that is not a Throwable throws ClassCastException, and a Throwable without a
        // message shows null.
        view.showError((error as Throwable).message)
        return Unit
    }
}
