/*
 * Looks up the rbFilter radio button once per inflated row, so the adapter can set its text, check
 * and click listener on every bind.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/** A filter row: its label with a mark when chosen. */
class OrderHistoryFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * A row layout without rbFilter throws here.
     */
    val option: RadioButton = view.findViewById<RadioButton>(R.id.rbFilter)!!
}
