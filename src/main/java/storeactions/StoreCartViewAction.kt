package storeactions

import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Puts the product in the cart with the quantity its screen holds. Kind 7: the store search
 * (PresenterActionDispatcher 9 posts the cart line).
 */
class StoreCartViewAction(private val presenter: Any?, private val productId: Int?, private val kind: Int) :
    MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        when (kind) {
            7 -> {
                val activity = view as StoreSearchActivity
                val searchPresenter = presenter as StoreSearchPresenter
                val cart = FoodCart()
                cart.vendorId = activity.vendorId
                cart.productId = productId?.toString()
                cart.quantity = activity.selectedQuantity.toFloat()
                searchPresenter.c(PresenterActionDispatcher(searchPresenter, cart, 9))
            }
        }
    }
}
