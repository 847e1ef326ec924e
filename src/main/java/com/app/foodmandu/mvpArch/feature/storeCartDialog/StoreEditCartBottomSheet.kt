/*
 * Edits the quantity of a product already in the cart. It reuses the add-to-cart layout, relabels
 * the action button as an update and starts from the quantity passed in. Plus and minus change
 * that field. The button reports the product id with the quantity as text, then dismisses the
 * sheet. The favourite state is kept in isToggled and can be pushed in from outside through
 * setFavouriteState.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A cart line to change: its quantity (0 takes it out) goes to [onQuantityChanged] as (product id,
 * quantity as text); the favourite toggle's changes go to [onToggleChanged] (product id, favourite).
 */
class StoreEditCartBottomSheet(
    val foodItem: StoreProductsItem?,
    private var quantity: Int,
    var isToggled: Boolean,
    val onToggleChanged: (Int?, Boolean) -> Unit,
    private val onQuantityChanged: (Int?, Any?) -> Unit
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_store_add_to_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvStoreProductName)!!.text = foodItem?.name
        view.findViewById<View>(R.id.btnStoreProductFavourite)!!.setOnClickListener(MultiClickListener(this, 21))
        view.findViewById<View>(R.id.btnStorePlus)!!.setOnClickListener { quantity++; showQuantity() }
        // Unlike the add sheet, the floor is always 0 and needs no cart lookup.
        view.findViewById<View>(R.id.btnStoreMinus)!!.setOnClickListener { if (quantity > 0) quantity--; showQuantity() }
        view.findViewById<TextView>(R.id.btnStoreAddToCart)!!.apply {
            setText(R.string.store_update_cart)
            setOnClickListener {
                onQuantityChanged(foodItem?.productId, "$quantity")
                dismiss()
            }
        }
        updateToggleState(isToggled)
        showQuantity()
    }

    /** Shows the favourite mark. */
    fun updateToggleState(toggled: Boolean) {
        // The view lookup is null-safe, so a call before the view exists or after it is destroyed
        // changes nothing.
        view?.findViewById<TextView>(R.id.btnStoreProductFavourite)?.setText(if (toggled) R.string.store_favourite_on else R.string.store_favourite_off)
    }

    /** The favourite state was changed elsewhere (the cart screen's own toggle). */
    fun setFavouriteState(favourite: Boolean) {
        // Keeps the field in step, so a later onViewCreated draws the same state;
        // updateToggleState alone only touches a live view.
        isToggled = favourite
        updateToggleState(favourite)
    }

    private fun showQuantity() {
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvStoreQuantity)!!.text = quantity.toString()
        view.findViewById<TextView>(R.id.tvStoreTotal)!!.text =
            getString(R.string.store_price, "%.0f".format((foodItem?.price ?: 0.0) * quantity))
    }
}
