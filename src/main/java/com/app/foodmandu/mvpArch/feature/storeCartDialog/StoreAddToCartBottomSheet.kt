package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.search.ProductSearchItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A product to put in the cart: its quantity is chosen here and handed to [onAddToCart]
 * (product id, quantity as text, null); the heart toggles it as a favourite ([onToggleChanged]).
 */
class StoreAddToCartBottomSheet(
    val foodItem: ProductSearchItem?,
    val onToggleChanged: (Int?, Boolean) -> Unit,
    private val onAddToCart: (Any?, Any?, Any?) -> Any?
) : BottomSheetDialogFragment() {
    var isToggled = foodItem?.isFavourite == 1
    private var quantity = 1
    private var heart: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_store_add_to_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvSheetProduct)!!.text = foodItem?.productName
        val quantityText = view.findViewById<TextView>(R.id.tvSheetQuantity)!!
        quantityText.text = "$quantity"
        view.findViewById<View>(R.id.tvSheetMinus)!!.setOnClickListener { quantity = maxOf(1, quantity - 1); quantityText.text = "$quantity" }
        view.findViewById<View>(R.id.tvSheetPlus)!!.setOnClickListener { quantity++; quantityText.text = "$quantity" }
        view.findViewById<View>(R.id.tvSheetAdd)!!.setOnClickListener { onAddToCart(foodItem?.productId, "$quantity", null) }
        heart = view.findViewById<ImageView>(R.id.ivSheetFavourite)!!.apply { setOnClickListener(MultiClickListener(this@StoreAddToCartBottomSheet, 20)) }
        updateToggleState(isToggled)
    }

    /** The heart shows whether the product is a favourite. */
    fun updateToggleState(toggled: Boolean) {
        heart?.setImageResource(if (toggled) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline)
    }
}
