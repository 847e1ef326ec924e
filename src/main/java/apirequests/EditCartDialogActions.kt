/*
 * Handles the buttons of the shopping cart edit dialog, each instance being bound to one fragment
 * and one mode that picks the action when invoked. The quantity buttons change the quantity text
 * directly, so that text is the only place the count is kept. The favourite toggle, mode 4 and the
 * default action build request objects from the fragment's cartItem, vendorId and binding and pass
 * them to the fragment's presenter through onView. Some of these also post an ErrorConsumer to the
 * main thread after a delay.
 */
package apirequests

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.TextView

import com.app.foodmandu.R
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogFragment
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util

// Click actions of the edit cart dialog; mode picks the action.
class EditCartDialogActions(val fragment: EditShoppingCartDialogFragment, val mode: Int) :
    Function1<Void?, Any> {
    /**
     * The Void argument is ignored, and every path returns Unit.
     */
    override fun invoke(p1: Void?): Any {
        when (mode) {
            0 -> {
                val qty: TextView? = fragment.binding?.quantityText
                // The quantity is parsed back from the on-screen text, so a shown 2 becomes 3.
                var value: Int = java.lang.String.valueOf(qty?.getText()).toInt()
                fragment.binding?.quantityText?.setText((value + 1).toString())
            }
            1 -> {
                var value: Int = java.lang.String.valueOf(
                    fragment.binding?.quantityText?.getText()
                ).toInt()
                // Decreasing stops at 1: a shown 3 becomes 2, while a shown 1 stays 1.
                if (value != 1) {
                    fragment.binding?.quantityText?.setText((value - 1).toString())
                }
            }
            // Modes 2 and 5 do the same thing, setting the fragment's delete flag before calling
            // showDeleteDialog.
            2 -> {
                fragment.delete = true
                fragment.showDeleteDialog()
            }
            3 -> {
                val favouriteItem = FavouriteItem()
                favouriteItem.vendorId = fragment.cartItem?.restaurantId.toString()
                favouriteItem.productId = fragment.cartItem?.foodId.toString().toString()
                // Nothing changes, not even the icon, unless the user is logged in and the network
                // is available.
                if (Util.isLoggedIn() && Util.isNetworkAvailable(fragment.requireActivity())) {
                    fragment.showProgress()

                    // The icon and the cartItem flag are flipped before the request is sent: an
                    // item that is a favourite sends "Remove", and any other item, a null cartItem
                    // included, sends "Add".
                    if (fragment.cartItem != null && fragment.cartItem!!.isFavourite()) {
                        fragment.binding?.favouriteImage?.setImageResource(
                            R.drawable.ic_heart_outline
                        )
                        fragment.cartItem?.isFavourite = false
                        favouriteItem.action = "Remove"
                        val presenter = fragment.presenter as EditShoppingCartDialogPresenter
                        // PresenterTask in mode 0 carries the favourite item to the presenter, and
                        // onFavouriteToggled receives the new state.
                        presenter.onView(PresenterTask(presenter, favouriteItem, 0))
                        Util.onFavouriteToggled(
                            fragment.activity,
                            fragment.cartItem?.name,
                            false
                        )
                    } else {
                        fragment.binding?.favouriteImage?.setImageResource(
                            R.drawable.ic_heart_filled
                        )
                        fragment.cartItem?.isFavourite = true
                        favouriteItem.action = "Add"
                        val presenter = fragment.presenter as EditShoppingCartDialogPresenter
                        presenter.onView(PresenterTask(presenter, favouriteItem, 0))
                        Util.onFavouriteToggled(
                            fragment.activity,
                            fragment.cartItem?.name,
                            true)
                    }

                }
            }
            4 -> {
                // A signed-out user gets no request and no delayed callback.
                if (!Util.isLoggedIn()) {
                    return Unit
                }

                val shoppingCartId: Int = fragment.cartItem!!.foodId
                // The local CartItem is looked up by the dialog item's foodId; its
                // shoppingCartItemId and shoppingCartId are then sent along with the vendor id.
                val cartItem = CartItem.getCartByProductId(shoppingCartId)

                if (fragment.cartItem != null && cartItem != null) {
                    val presenter = fragment.presenter as EditShoppingCartDialogPresenter
                    presenter.onView(
                        ApiRequestAction(
                            presenter,
                            cartItem.shoppingCartItemId,
                            fragment.vendorId?.toInt(),
                            cartItem.shoppingCartId,
                            0
                        )
                    )

                    // ErrorConsumer(1) runs on the main thread one second later, whether or not
                    // the request has finished by then.
                    Handler(Looper.getMainLooper()).postDelayed(ErrorConsumer(1), 1000)
                }
            }
            5 -> {
                fragment.delete = true
                fragment.showDeleteDialog()
            }
            else -> {
                val foodCart = FoodCart()
                // Note and quantity are stored on the fragment and also copied into the FoodCart;
                // the quantity is parsed as a Float, so the text 2 becomes 2.0.
                fragment.note = java.lang.String.valueOf(fragment.binding?.noteEditText?.text)
                val currentQuantity: Float = java.lang.String.valueOf(
                    fragment.binding?.quantityText?.getText()
                ).toFloat()
                fragment.quantity = currentQuantity
                foodCart.note =
                    java.lang.String.valueOf(fragment.binding?.noteEditText?.text)
                foodCart.quantity = java.lang.String.valueOf(
                    fragment.binding?.quantityText?.getText()
                ).toFloat()
                foodCart.vendorId = fragment.cartItem?.restaurantId?.toInt()
                foodCart.productId = fragment.cartItem?.foodId?.toString()
                // A logged-in user sends the FoodCart with PresenterTask in mode 1; anyone else is
                // sent to LoginActivity, and the host activity is finished.
                if (Util.isLoggedIn()) {
                    val presenter = fragment.presenter as EditShoppingCartDialogPresenter
                    presenter.onView(PresenterTask(presenter, foodCart, 1))
                } else {
                    fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java))
                    fragment.requireActivity().finish()

                }

                // ErrorConsumer(2) is posted one second later on both paths.
                Handler(Looper.getMainLooper()).postDelayed(ErrorConsumer(2), 1000)
            }
        }
        return Unit
    }
}
