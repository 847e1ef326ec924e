/*
 * A Mosby view action that runs against the live view. It builds a FoodCart from the product id
 * plus the store and quantity read off that view, then hands the cart on according to kind. Each
 * branch casts both the view and the presenter, so a presenter that does not match the view's
 * screen throws ClassCastException. Any kind other than 4, 5 and 7 does nothing beyond building
 * the cart.
 */
package storeactions

import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Puts the product in the cart with the quantity its screen holds. Kind 4: the store favourites
 * (PresenterActionDispatcher 3), 5: the store menu, 7: the store search (PresenterActionDispatcher 9).
 */
class StoreCartViewAction<V : MvpView>(private val presenter: MvpBasePresenter<V>?, private val productId: Int?, private val kind: Int) :
    MvpBasePresenter.ViewAction<V> {
    override fun run(view: V) {
        val cart = FoodCart()
        // A null product id leaves productId null rather than the text "null".
        cart.productId = productId?.toString()
        when (kind) {
            4 -> {
                val fragment = view as StoreMenuFavouriteFragment
                cart.vendorId = fragment.storeId
                // The screen's quantity is converted to Float for the cart, so 2 becomes 2.0.
                cart.quantity = fragment.selectedQuantity.toFloat()
                // The dispatcher runs at once against this same view.
                PresenterActionDispatcher(presenter, cart, 3).run(view)
            }
            5 -> {
                val fragment = view as StoreMenuFragment
                cart.vendorId = fragment.storeId
                cart.quantity = fragment.selectedQuantity.toFloat()
                (presenter as StoreMenuPresenter).postFoodCart(cart)
            }
            7 -> {
                val activity = view as StoreSearchActivity
                val searchPresenter = presenter as StoreSearchPresenter
                cart.vendorId = activity.vendorId
                cart.quantity = activity.selectedQuantity.toFloat()
                // Unlike kind 4, the dispatcher is handed to the search presenter's onView rather
                // than run directly with this view.
                searchPresenter.onView(PresenterActionDispatcher(searchPresenter, cart, 9))
            }
        }
    }
}
