package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.model.listener.OnItemClickListener

/** One reason row of the cancel-tip dialog; a tap tells [listener] its position. */
class CancelTipVH(view: View, @JvmField val listener: OnItemClickListener) : RecyclerView.ViewHolder(view)
