package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The "add new address" row that ends an address list. */
class CartDeliverToAddVH(itemView: View) : RecyclerView.ViewHolder(itemView)
