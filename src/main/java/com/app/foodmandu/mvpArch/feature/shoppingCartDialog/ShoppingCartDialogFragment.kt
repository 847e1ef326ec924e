/*
 * Shows a product from the fragment's arguments with a quantity, total price, note and heart, and
 * sends the add and favourite requests through ShoppingCartDialogPresenter. The presenter answers
 * through ShoppingCartDialogView: progress locks the add button, onCartLoaded shows a toast and
 * closes the dialog, and other results write to tvMessage. onViewCreated sets root first, because
 * every later lookup goes through it.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragment
import com.app.foodmandu.util.Util

/**
 * Adds one product of a vendor's menu to the cart: quantity, note and the favourite heart. When the
 * product is in the cart already, the existing-items dialog asks before its line is replaced.
 */
class ShoppingCartDialogFragment : AppCompatDialogFragment(), ShoppingCartDialogView, ExistingItemsDialogFragment.Listener {
    val presenter = ShoppingCartDialogPresenter()
    /**
     * Never below 1: minus stops at 1 and plus has no upper bound; it starts at 1 in each new
     * fragment.
     */
    private var quantity = 1
    /**
     * Taken from the arguments each time the view is made, then flipped here before the server
     * answers.
     */
    private var isFavourite = false
    private lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_shopping_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        root = view
        val args = requireArguments()
        isFavourite = args.getBoolean(ARG_FAVOURITE)
        view.findViewById<TextView>(R.id.tvFoodName)!!.text = args.getString(ARG_NAME)
        view.findViewById<TextView>(R.id.tvFoodDescription)!!.text = args.getString(ARG_DESCRIPTION)
        view.findViewById<View>(R.id.btnPlus)!!.setOnClickListener { quantity++; showQuantity() }
        // Only the decrement is guarded; showQuantity runs on every tap, so a tap at 1 redraws 1.
        view.findViewById<View>(R.id.btnMinus)!!.setOnClickListener { if (quantity > 1) quantity--; showQuantity() }
        view.findViewById<View>(R.id.ivFavourite)!!.setOnClickListener { toggleFavourite() }
        view.findViewById<View>(R.id.btnAddToCart)!!.setOnClickListener(MultiClickListener(this, 18))
        showQuantity()
        showFavourite()
        // Attached after the views are ready, so the presenter's first call finds them set up.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.destroy()
        super.onDestroyView()
    }

    /** The add button: asks first when the product's line is in the cart already. */
    fun handleClick() {
        // A line found for this product id routes to the confirm dialog, and nothing is sent until
        // onReplaceConfirmed.
        if (CartItem.getCartByProductId(requireArguments().getInt(ARG_PRODUCT_ID)) != null) {
            ExistingItemsDialogFragment().also { it.listener = this }.show(parentFragmentManager, "existingItems")
        } else {
            presenter.addToCart(foodCart())
        }
    }

    /**
     * The cart line is built at confirm time, so a quantity or note changed in the meantime is
     * sent.
     */
    override fun onReplaceConfirmed() = presenter.addToCart(foodCart())

    /**
     * productId goes as text and quantity as a float: productId 42 and quantity 3 give "42" and
     * 3.0f.
     */
    private fun foodCart() = FoodCart().apply {
        vendorId = requireArguments().getInt(ARG_VENDOR_ID)
        productId = requireArguments().getInt(ARG_PRODUCT_ID).toString()
        quantity = this@ShoppingCartDialogFragment.quantity.toFloat()
        // Read from the EditText when the line is built; an empty field sends an empty string.
        note = root.findViewById<EditText>(R.id.etNote)!!.text.toString()
    }

    /** Only a signed-in user with a network can change a favourite. */
    private fun toggleFavourite() {
        // Returns before the heart changes, so a guest or offline tap does nothing.
        if (!Util.isLoggedIn() || !Util.isNetworkAvailable(requireActivity())) return
        isFavourite = !isFavourite
        showFavourite()
        presenter.changeFavourite(FavouriteItem().apply {
            vendorId = requireArguments().getInt(ARG_VENDOR_ID).toString()
            productId = requireArguments().getInt(ARG_PRODUCT_ID).toString()
            // The action follows the already flipped state: a heart going from outline to filled
            // sends Add.
            action = if (isFavourite) "Add" else "Remove"
        })
    }

    private fun showQuantity() {
        root.findViewById<TextView>(R.id.tvQuantity)!!.text = quantity.toString()
        // Price times quantity: price 250.0 at quantity 3 passes 750.0 to the cart_price format.
        root.findViewById<TextView>(R.id.tvTotalPrice)!!.text =
            getString(R.string.cart_price, requireArguments().getDouble(ARG_PRICE) * quantity)
    }

    private fun showFavourite() = root.findViewById<ImageView>(R.id.ivFavourite)!!
        .setImageResource(if (isFavourite) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline)

    private fun showMessage(message: String?) {
        root.findViewById<TextView>(R.id.tvMessage)!!.text = message
    }

    override fun showProgress() {
        root.findViewById<View>(R.id.progress)!!.visibility = View.VISIBLE
        // Disabled while a request runs and enabled again by hideProgress, so the add cannot be
        // sent twice in the meantime.
        root.findViewById<View>(R.id.btnAddToCart)!!.isEnabled = false
    }

    override fun hideProgress() {
        root.findViewById<View>(R.id.progress)!!.visibility = View.GONE
        root.findViewById<View>(R.id.btnAddToCart)!!.isEnabled = true
    }

    override fun onCartLoaded() {
        Toast.makeText(requireContext(), R.string.cart_item_added, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    /** A favourite that could not be changed: the heart goes back. */
    override fun showErrorMessage(message: String?) {
        isFavourite = !isFavourite
        showFavourite()
        showMessage(message)
    }

    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse) = showMessage(response.message)

    override fun showDefaultError() = showMessage(getString(R.string.cart_default_error))

    /**
     * The argument keys: newInstance writes them and the fragment reads them back, so both sides
     * must use the same constant.
     */
    companion object {
        private const val ARG_VENDOR_ID = "vendorId"
        private const val ARG_PRODUCT_ID = "productId"
        private const val ARG_NAME = "name"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_PRICE = "price"
        private const val ARG_FAVOURITE = "isFavourite"

        /** The dialog for a product of the vendor's menu. */
        @JvmStatic
        fun newInstance(vendorId: Int, productId: Int, name: String?, description: String?, price: Double, isFavourite: Boolean) =
            ShoppingCartDialogFragment().apply {
                // The framework keeps arguments when the fragment is recreated, unlike the
                // quantity and isFavourite fields.
                arguments = bundleOf(ARG_VENDOR_ID to vendorId, ARG_PRODUCT_ID to productId, ARG_NAME to name,
                    ARG_DESCRIPTION to description, ARG_PRICE to price, ARG_FAVOURITE to isFavourite)
            }
    }
}
