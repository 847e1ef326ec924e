/*
 * Counts a quantity for one store product and reports it. The quantity lives in a field that
 * starts at 1, and plus and minus change it. showQuantity redraws the count and the line total
 * after every change. The Add button passes the product id, the quantity as text and the cart line
 * id from CartItem's lookup, then dismisses the sheet. Favourite clicks go to a MultiClickListener
 * constructed with this sheet.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A store product to add to the cart: its quantity is chosen here and Add hands it to [onAddToCart]
 * (product id, quantity as text, the product's cart line if it has one; 0 takes a product in the cart out of it); the favourite toggle's changes go to [onToggleChanged]
 * (product id, favourite or not).
 */
class StoreAddToCartBottomSheet(
    val foodItem: StoreProductsItem?,
    var isToggled: Boolean,
    val onToggleChanged: (Int?, Boolean) -> Unit,
    private val onAddToCart: (Any?, Any?, Any?) -> Any?
) : BottomSheetDialogFragment() {
    private var quantity = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_store_add_to_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvStoreProductName)!!.text = foodItem?.name
        view.findViewById<View>(R.id.btnStoreProductFavourite)!!.setOnClickListener(MultiClickListener(this, 20))
        view.findViewById<View>(R.id.btnStorePlus)!!.setOnClickListener { quantity++; showQuantity() }
        // The floor depends on whether the product already has a cart line: with one, minus can
        // reach 0; without one, it stops at 1. The lookup runs on every press, so a cart changed
        // elsewhere moves the floor.
        view.findViewById<View>(R.id.btnStoreMinus)!!.setOnClickListener { if (quantity > (if (cartLine() != null) 0 else 1)) quantity--; showQuantity() }
        view.findViewById<View>(R.id.btnStoreAddToCart)!!.setOnClickListener {
            onAddToCart(foodItem?.productId, "$quantity", cartLine()?.shoppingCartItemId)
            dismiss()
        }
        updateToggleState(isToggled)
        showQuantity()
    }

    /**
     * Looks the product's cart line up by product id; it is null when the product has no id or the
     * cart has no line for it.
     */
    private fun cartLine() = foodItem?.productId?.let { CartItem.getCartByProductId(it) }

    /** Shows the favourite mark. */
    fun updateToggleState(toggled: Boolean) {
        view?.findViewById<TextView>(R.id.btnStoreProductFavourite)?.setText(if (toggled) R.string.store_favourite_on else R.string.store_favourite_off)
    }

    private fun showQuantity() {
        // Does nothing while the sheet has no view, before creation or after destruction.
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvStoreQuantity)!!.text = quantity.toString()
        // The total is price times quantity formatted without decimals, with a missing price
        // counted as 0.0; for example, quantity 2 at 149.5 shows 299.
        view.findViewById<TextView>(R.id.tvStoreTotal)!!.text =
            getString(R.string.store_price, "%.0f".format((foodItem?.price ?: 0.0) * quantity))
    }
}
