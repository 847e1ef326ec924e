/*
 * Shows one vendor's locally stored cart and keeps it in step with the server through
 * CartFragmentPresenter. The restaurant id from the arguments picks the stored ShoppingCart and
 * its Food lines. showCart rebuilds the whole screen from those lines plus three cached server
 * results: total rows, favourite products and recommendations. Every callback therefore just
 * updates its cache and calls showCart again. Requests go out as view actions run through
 * presenter.onView, which acts only while the view is attached, so attachView must come before the
 * first showCart and priceCart.
 */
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
import app.cart.CartFragmentFunction
import app.cart.CartFragmentViewAction
import app.cart.rx.SwitchCallback
import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.CartFragmentNewBinding
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ProductRecommendation
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.search.ProductSearchItem
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapterNew
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet

/** The cart of one vendor as stored on the device: its lines, the delivery choice and the totals the server prices it at. */
class CartFragment : Fragment(), CartFragmentView {
    /**
     * Set in onCreateView and cleared in onDestroyView. Methods that can run after the view is
     * gone read it with ?. or return early, so they do nothing then.
     */
    @JvmField
    var binding: CartFragmentNewBinding? = null

    @JvmField
    var presenter: CartFragmentPresenter? = CartFragmentPresenter()

    /**
     * Read from the arguments in onViewCreated and kept as text. Food lookups parse it with
     * toIntOrNull, so a missing or non-numeric id looks up restaurant 0.
     */
    @JvmField
    var restaurantId: String? = null

    /**
     * Decides which of the two delivery options starts selected and is passed on to checkout; this
     * class only reads it.
     */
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

    /** The user's favourite products of this vendor, listed under the lines. */
    private var storeItems: List<ProductSearchItem> = emptyList()

    /** The rows of the cart as the server last priced it (subtotal, discount, delivery, total). */
    private var totalRows: List<ShoppingCartTotals> = emptyList()

    /** The products the server recommends with the priced cart, listed last. */
    private var recommended: List<ProductRecommendation> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CartFragmentNewBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be read before showCart, priceCart and loadStoreItems, which all look the cart up
        // by this id.
        restaurantId = arguments?.getString(ARG_RESTAURANT_ID)
        binding!!.homeDeliveryOption.isSelected = orderType == OrderType.HOMEDELIVERY
        binding!!.pickupOption.isSelected = orderType == OrderType.PICKUP
        binding!!.homeDeliveryOption.setOnClickListener(CartClickListener(this, 0))
        binding!!.pickupOption.setOnClickListener(CartClickListener(this, 1))
        view.findViewById<View>(R.id.ivBack)!!.setOnClickListener(CartClickListener(this, 2))
        presenter!!.attachView(this)
        showCart()
        priceCart()
        view.findViewById<View>(R.id.btnCheckout)!!.setOnClickListener { openCheckout() }
        view.findViewById<View>(R.id.btnCancelOrder)!!.setOnClickListener(CartClickListener(this, 3))
        loadStoreItems()
    }

    /** The favourite products of the vendor (PresenterActionDispatcher 20). */
    private fun loadStoreItems() {
        val presenter = presenter ?: return
        presenter.onView(PresenterActionDispatcher(presenter, restaurantId?.toIntOrNull(), 20))
    }

    /** The product's sheet: its quantity in the cart (CartFragmentFunction's default) and its favourite (kind 0). */
    private fun editStoreItem(item: ProductSearchItem) {
        val price = item.price ?: 0.0
        val line = Food.getByRestaurantId(restaurantId?.toIntOrNull() ?: 0).firstOrNull { it.foodId == item.productId }
        selectedFood = (line ?: Food("", item.productId ?: 0, item.productName, price, item.description, false, price, 0, true, false))
            .apply { setFavourite(item.isFavourite == 1) }
        // The sheet starts from the line's quantity, or 0 when the product isn't in the cart. The
        // two lambdas hand its changes back to this fragment through CartFragmentFunction.
        storeEditCartBottomSheet = StoreEditCartBottomSheet(StoreProductsItem(item.productId, item.productName, price), line?.quantity ?: 0,
            item.isFavourite == 1, { id, on -> CartFragmentFunction(this, 0).invoke(id, on) }, { id, quantity -> CartFragmentFunction(this, 1).invoke(id, quantity) })
            .also { it.show(childFragmentManager, "storeEditCart") }
    }

    /** Checkout of this cart, for a signed-in user (others are asked to sign in first). */
    private fun openCheckout() {
        // Nothing happens when no cart is stored for this restaurant.
        val cart = ShoppingCart.findByRestaurantId(restaurantId) ?: return
        if (!Util.isLoggedIn()) return Util.showLoginAlert()
        // The subtotal is computed on the device from the stored lines: lines of 150 × 2 and 80 ×
        // 1 give 380.0. It is summed as a Double and only then narrowed to Float.
        val subTotal = Food.getByRestaurantId(cart.restaurantId).sumOf { it.price * it.quantity }.toFloat()
        // Replaces whatever fills this fragment's parent container and records the step on the
        // back stack, so Back returns to the cart.
        parentFragmentManager.beginTransaction().addToBackStack(null).replace((requireView().parent as View).id,
            CartCheckoutFragment.newInstance(cart.restaurantId, cart.shoppingCartId.toString(), 0, subTotal, orderType)).commit()
    }

    override fun onDestroyView() {
        // Detaching first stops presenter.onView from calling back into a view whose binding is
        // about to be null.
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    private fun showCart() {
        // Returns once the view is gone, so late server results don't touch a destroyed layout.
        val binding = binding ?: return
        val cart = ShoppingCart.findByRestaurantId(restaurantId)
        binding.vendorName.text = cart?.vendorName ?: getString(R.string.cart_empty)
        // The rows added below are cleared before they are added again, so each call rebuilds the
        // list instead of appending to it.
        binding.cartItems.removeAllViews()
        // No stored cart means no lines, which also hides the totals and recommendations below.
        val foods = if (cart == null) emptyList() else Food.getByRestaurantId(cart.restaurantId)
        // The lines (CartItemAdapterNew): a tap opens the line in the edit dialog.
        val lines = binding.rvCartLines
        lines.layoutManager = LinearLayoutManager(requireContext())
        // The tap lambda can use cart!! because it only fires for a row, and rows exist only when
        // foods came from a non-null cart. reloadCart is handed to the dialog as its
        // onCartChanged.
        lines.adapter = CartItemAdapterNew(foods) { position ->
            EditShoppingCartDialogFragment.newInstance(cart!!.restaurantId, foods[position].foodId).also { it.onCartChanged = ::reloadCart }
                .show(childFragmentManager, "editCart")
        }
        // Its rows as priced (CartSubTotalAdapter: a row with a description links to its page by "Info").
        binding.rvCartTotals.layoutManager = LinearLayoutManager(requireContext())
        // Total rows show only while the cart has lines, so rows from an earlier pricing vanish
        // once the cart is empty.
        binding.rvCartTotals.adapter = CartSubTotalAdapter(requireContext(), if (foods.isEmpty()) emptyList() else totalRows)
        storeItems.forEach { item -> addRow(item.productName).setOnClickListener { editStoreItem(item) } }
        if (foods.isNotEmpty()) showRows(recommended.map { it.name })
    }

    /** The carts as the server now holds them (ActionDispatcher 10), stored and shown. */
    @Suppress("UNCHECKED_CAST")
    private fun reloadCart() {
        val presenter = presenter ?: return
        showLoading()
        // The subscription is added to the presenter's compositeDisposable. On success the old
        // totals are dropped before the cart is shown again and priced afresh, so stale rows never
        // sit under new lines. On failure the spinner hides and the error is shown.
        presenter.compositeDisposable.add(applySchedulers(presenter.createSingle().flatMap { ActionDispatcher(presenter, 10)(it) as Single<Any> })!!
            .subscribe({ totalRows = emptyList(); onCartItemsResult(); priceCart() }, { hideLoading(); showErrorMessage(it.message) }))
    }

    /** The server prices the stored cart from the start (CartFragmentViewAction with a line as it is). */
    private fun priceCart() {
        // Pricing starts from the first stored line at its current quantity; an empty cart sends
        // no request.
        val line = Food.getByRestaurantId(restaurantId?.toIntOrNull() ?: 0).firstOrNull() ?: return
        val presenter = presenter ?: return
        presenter.onView(CartFragmentViewAction(presenter, line.quantity.toFloat(), line.foodId.toString(), restaurantId, requireContext()))
    }

    /** The line's new quantity is in the cart: the server prices the cart again (CartFragmentViewAction). */
    override fun removeCartItem(productId: Int?) {
        // The stored lines are redrawn at once, before the server's new prices arrive.
        showCart()
        val presenter = presenter ?: return
        // totalQuantity is parsed as typed: "3" sends 3.0, while null or text that isn't a number
        // sends 0.
        presenter.onView(CartFragmentViewAction(presenter, totalQuantity?.toFloatOrNull() ?: 0f, productId.toString(), restaurantId, requireContext()))
    }

    override fun onCartUpdateError(message: String?) = showErrorMessage(message)

    override fun showCartError(message: String?) = showErrorMessage(message)

    override fun onFoodItemsLoaded(items: FoodItemsDto) {
        // A null item list is kept as empty, which leaves no favourite rows.
        storeItems = items.items.orEmpty()
        hideLoading()
        showCart()
    }

    override fun onCartItemsResult() {
        hideLoading()
        showCart()
    }

    override fun onListResult() = showCart()

    override fun showLoadError() = showErrorMessage(null)

    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse) {
        Util.showToast(context, response.msgText)
        // The favourites are loaded again so the changed mark shows in their rows.
        loadStoreItems()
    }

    override fun showActionError() = showErrorMessage(null)

    /** The priced cart's rows (subtotal, discount, delivery, total) in their order, under the lines; then the products it recommends (SwitchCallback 27). */
    override fun showShoppingCart(cart: ShoppingCartTotalMain) {
        hideLoading()
        totalRows = cart.shoppingCartTotalsList.orEmpty()
        showCart()
        val group = cart.productRecommendation
        // Recommended foods with a null id, restaurant or price get 0 or 0.0, and only an
        // isFavourite of true marks one as favourite.
        SwitchCallback(this, group.id, 27).invoke(group.foodList.map { ProductRecommendation(it.foodId ?: 0, it.restaurantId ?: 0, it.name, it.price ?: 0.0, it.isFavourite == true) })
    }

    override fun showItems(title: Int?, items: List<ProductRecommendation>?) {
        recommended = items.orEmpty()
        showCart()
    }

    private fun showRows(rows: List<String?>) = rows.forEach { addRow(it) }

    /**
     * Once the binding is gone nothing is added, though the TextView is still created and
     * returned.
     */
    private fun addRow(row: String?) = TextView(requireContext()).apply { text = row }.also { binding?.cartItems?.addView(it) }

    fun hideKeyboard() = Util.hideKeyboard(activity)

    override fun showLoading() {
        binding?.progress?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progress?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        // A null message falls back to the screen's default error text.
        Toast.makeText(requireContext(), message ?: getString(R.string.cart_default_error), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val ARG_RESTAURANT_ID = "restaurantId"

        /**
         * The id goes into the arguments, so it is still there when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(restaurantId: String?) = CartFragment().apply { arguments = bundleOf(ARG_RESTAURANT_ID to restaurantId) }
    }
}
