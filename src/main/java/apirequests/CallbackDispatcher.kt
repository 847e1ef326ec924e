package apirequests

import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.response.OrderHistoryResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter

/** Hands a request's result to the screen that asked for it; [kind] picks the screen. */
class CallbackDispatcher : Function1<Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val number: Any?
    @JvmField val payload: Any?

    /** Kind 0: a page of the order history, starting at [offset], for the [status] list. */
    constructor(view: OrderHistoryView?, offset: Int?, status: OrderStatus?) {
        kind = 0
        target = view
        number = offset
        payload = status
    }

    /** From the token, the store menu's request: kind 14 puts the [item] (a FoodCart) in the cart, 15 marks a FavouriteItem. */
    constructor(presenter: StoreMenuPresenter?, item: Any?, kind: Int) {
        this.kind = kind
        target = presenter
        number = null
        payload = item
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            14, 15 -> {
                val presenter = target as StoreMenuPresenter
                val interactor = presenter.interactor!!
                return if (kind == 14) interactor.cartRepository.postFoodCart(p1 as String, payload as FoodCart?, presenter.compositeDisposable)
                else interactor.postFavouriteItem(p1 as String, payload as FavouriteItem?, presenter.compositeDisposable)
            }
            else -> {
                val view = target as OrderHistoryView
                view.hideProgress()
                view.showOrderHistory(p1 as OrderHistoryResponse, number as Int?, payload as OrderStatus?)
            }
        }
        return Unit
    }
}
