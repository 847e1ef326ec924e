package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.callbacks4.ActionDispatcher
import app.cart.CartClickListener
import com.app.foodmandu.R
import com.app.foodmandu.databinding.CartFragmentNewBinding
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ProductRecommendation
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet

/** The cart of one vendor as stored on the device: its lines, the delivery choice and the subtotal. */
class CartFragment : Fragment(), CartFragmentView {
    @JvmField
    var binding: CartFragmentNewBinding? = null

    @JvmField
    var presenter: CartFragmentPresenter? = CartFragmentPresenter()

    @JvmField
    var restaurantId: String? = null

    @JvmField
    var orderType: OrderType = OrderType.HOMEDELIVERY

    @JvmField
    var optionSelected = true

    /** The line the user is editing, and the sheet it is edited in while that is open. */
    @JvmField
    var selectedFood: Food? = null

    @JvmField
    var storeEditCartBottomSheet: StoreEditCartBottomSheet? = null

    /** The quantity last asked for the line being changed (text, as typed). */
    @JvmField
    var totalQuantity: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CartFragmentNewBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        restaurantId = arguments?.getString(ARG_RESTAURANT_ID)
        binding!!.homeDeliveryOption.isSelected = orderType == OrderType.HOMEDELIVERY
        binding!!.pickupOption.isSelected = orderType == OrderType.PICKUP
        binding!!.homeDeliveryOption.setOnClickListener(CartClickListener(this, 0))
        binding!!.pickupOption.setOnClickListener(CartClickListener(this, 1))
        presenter!!.attachView(this)
        showCart()
        view.findViewById<View>(R.id.btnCheckout)!!.setOnClickListener { openCheckout() }
    }

    /** Checkout of this cart, for a signed-in user (others are asked to sign in first). */
    private fun openCheckout() {
        val cart = ShoppingCart.findByRestaurantId(restaurantId) ?: return
        if (!Util.isLoggedIn()) return Util.showLoginAlert()
        val subTotal = Food.getByRestaurantId(cart.restaurantId).sumOf { it.price * it.quantity }.toFloat()
        parentFragmentManager.beginTransaction().addToBackStack(null).replace((requireView().parent as View).id,
            CartCheckoutFragment.newInstance(cart.restaurantId, cart.shoppingCartId.toString(), 0, subTotal)).commit()
    }

    override fun onDestroyView() {
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    private fun showCart() {
        val binding = binding ?: return
        val cart = ShoppingCart.findByRestaurantId(restaurantId)
        binding.vendorName.text = cart?.vendorName ?: getString(R.string.cart_empty)
        binding.cartItems.removeAllViews()
        val foods = if (cart == null) emptyList() else Food.getByRestaurantId(cart.restaurantId)
        for (food in foods) {
            val row = CartItemViewHolder(layoutInflater.inflate(R.layout.item_cart_item, binding.cartItems, false))
            row.bind(food)
            row.itemView.findViewById<View>(R.id.tvCartLine)!!.setOnClickListener {
                EditShoppingCartDialogFragment.newInstance(cart!!.restaurantId, food.foodId).also { it.onCartChanged = ::reloadCart }
                    .show(childFragmentManager, "editCart")
            }
            binding.cartItems.addView(row.itemView)
        }
        binding.subTotal.text = getString(R.string.cart_sub_total, foods.sumOf { it.price * it.quantity })
    }

    /** The carts as the server now holds them (ActionDispatcher 10), stored and shown. */
    @Suppress("UNCHECKED_CAST")
    private fun reloadCart() {
        val presenter = presenter ?: return
        showLoading()
        presenter.compositeDisposable.add(applySchedulers(presenter.createSingle().flatMap { ActionDispatcher(presenter, 10)(it) as Single<Any> })!!
            .subscribe({ onCartItemsResult() }, { hideLoading(); showErrorMessage(it.message) }))
    }

    override fun removeCartItem(productId: Int?) = showCart()

    override fun onCartUpdateError(message: String?) = showErrorMessage(message)

    override fun showCartError(message: String?) = showErrorMessage(message)

    override fun onFoodItemsLoaded(items: FoodItemsDto) = showRows(items.items.orEmpty().map { it.productName })

    override fun onCartItemsResult() {
        hideLoading()
        showCart()
    }

    override fun onListResult() = showCart()

    override fun showLoadError() = showErrorMessage(null)

    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse) {
        Util.showToast(context, response.msgText)
        showCart()
    }

    override fun showActionError() = showErrorMessage(null)

    /** The priced cart's rows (subtotal, discount, delivery, total) in their order, under the lines. */
    override fun showShoppingCart(cart: ShoppingCartTotalMain) {
        hideLoading()
        showCart()
        showRows(cart.shoppingCartTotalsList.orEmpty().map { "${it.title} ${it.value}" })
    }

    override fun showItems(title: Int?, items: List<ProductRecommendation>?) = showRows(items.orEmpty().map { it.name })

    private fun showRows(rows: List<String?>) {
        rows.forEach { row -> binding?.cartItems?.addView(TextView(requireContext()).apply { text = row }) }
    }

    fun hideKeyboard() = Util.hideKeyboard(activity)

    override fun showLoading() {
        binding?.progress?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progress?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        Toast.makeText(requireContext(), message ?: getString(R.string.cart_default_error), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val ARG_RESTAURANT_ID = "restaurantId"

        @JvmStatic
        fun newInstance(restaurantId: String?) = CartFragment().apply { arguments = bundleOf(ARG_RESTAURANT_ID to restaurantId) }
    }
}
