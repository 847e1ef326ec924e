/*
 * Adapter for the priced lines of a cart, each shown as its title and value. For each line it
 * shows an Info view when the line has a description. It shows a cancel-tip view only on the rider
 * tip line, and only while listener is set. Both taps go through dispatchers built with this
 * adapter. onItemClick lets code outside the row open a line the same way the Info view does.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks5.ActionClickListener
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.ShoppingCartTotals

/** The lines of a priced cart (title and value); a line with a description links to its page by "Info". */
class CartSubTotalAdapter(@JvmField val context: Context, private val totals: List<ShoppingCartTotals>) :
    RecyclerView.Adapter<CartSubTotalAdapter.Holder>() {
    /** Told when the rider tip's line asks to cancel the tip. */
    @JvmField var listener: Listener? = null

    /** The line whose description page is asked for; [onItemClick] opens it (ActionDispatcher 13). */
    @JvmField var item: ShoppingCartTotals? = null
    /**
     * A null line is ignored. Otherwise the same ActionClickListener as the Info view runs,
     * clicked with no view.
     */
    @JvmField val onItemClick: (ShoppingCartTotals?) -> Unit = { it?.let { total -> ActionClickListener(this, total, 1).onClick(null) } }

    fun interface Listener {
        fun onCancelTipClicked()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val line: TextView = view.findViewById<TextView>(R.id.tvTotalLine)!!
        val info: View = view.findViewById<View>(R.id.tvTotalInfo)!!
        val cancelTip: View = view.findViewById<View>(R.id.tvCancelTip)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_sub_total, parent, false))

    override fun getItemCount() = totals.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val total = totals[position]
        // The title and the value fill the lbl_total_line format, in that argument order.
        holder.line.text = context.getString(R.string.lbl_total_line, total.title, total.value)
        // Only the visibility depends on the description. The listener below is attached either
        // way, and a gone view receives no taps.
        holder.info.visibility = if (total.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.info.setOnClickListener(ActionClickListener(this, total, 1))
        // The tip line is found by comparing its title with the lbl_rider_tip text, so a line
        // shows Cancel only when its title matches that string exactly in the current language and
        // listener is non-null.
        holder.cancelTip.visibility = if (listener != null && total.title == context.getString(R.string.lbl_rider_tip)) View.VISIBLE else View.GONE
        // The dispatcher gets the adapter but not the line, so the cancel action is the same
        // whichever row was tapped.
        holder.cancelTip.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.CART_SUB_TOTAL_ADAPTER))
    }
}
