/*
 * Adapter that lets CartItemViewHolder bind each food's text, note and schedule. The only thing it
 * adds itself is the tap on the line text: a ClickDispatcher built with the adapter, the holder
 * and CART_LINE. itemClickListener is exposed as a field, so click code that is given the adapter
 * can reach it.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ClickDispatcher
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener

/** The lines of a cart; a tap on a line tells [itemClickListener] its position. */
class CartItemAdapterNew(private val foods: List<Food>, @JvmField val itemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<CartItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CartItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_item, parent, false))

    override fun getItemCount() = foods.size

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        holder.bind(foods[position])
        // A fresh dispatcher on every bind replaces the one from the item this recycled holder
        // showed before. Only tvCartLine gets it.
        holder.itemView.findViewById<View>(R.id.tvCartLine)!!.setOnClickListener(ClickDispatcher(this, holder, CART_LINE))
    }

    companion object {
        /** ClickDispatcher's kind for a line's tap (its last branch). */
        const val CART_LINE = -1
    }
}
