package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.model.Food

/** The cart's lines on the checkout screen, edited and removed as on the cart screen. */
class CartCheckoutItemAdapter(activity: FragmentActivity, foods: List<Food>, vendorId: Int?, onChanged: () -> Unit) :
    CartItemAdapter(activity, foods, vendorId, onChanged, 2)
