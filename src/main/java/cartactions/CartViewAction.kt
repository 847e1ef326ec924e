/*
 * A view action on the cart screen: it deletes the vendor's carts on the server through the
 * presenter's Single, then on success removes the matching local rows and updates the view.
 */
package cartactions

import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * The cart screen's action [kind] 2: cancels the restaurant's cart ([cartId] as the server knows it),
 * then drops it, its lines and foods from the device.
 */
class CartViewAction(private val presenter: CartFragmentPresenter, private val kind: Int, private val restaurantId: Int?, private val cartId: String?) :
    MvpBasePresenter.ViewAction<CartFragmentView> {
    override fun run(view: CartFragmentView) {
        // createSingle is flatMapped into deleteCarts, so the server call starts only after that
        // first Single yields its value.
        val request = presenter.createSingle().flatMap { ShoppingCartRepository().deleteCarts(it, cartId, presenter.compositeDisposable) }
        // The non-null assertion throws if applySchedulers returns null, before anything is
        // subscribed.
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe({
            // With no local cart for the restaurant nothing local is deleted, but the dialog is
            // still dismissed and the list reported.
            ShoppingCart.findByRestaurantId(restaurantId?.toString())?.let { cart ->
                CartItem.deleteByShoppingCart(cart.shoppingCartId)
                // A null restaurant id falls back to 0 for this food delete.
                Food.deletAll(restaurantId ?: 0)
                cart.delete()
            }
            Util.dismissProgressDialog()
            view.onListResult()
        }, {
            Util.dismissProgressDialog()
            view.showCartError(it.message)
        }))
    }
}
