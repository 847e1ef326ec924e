/*
 * Fills one address row from a UserAddressDetail; comparing the row's position with the
 * highlighted position decides the mark's visibility and the selected state of both the mark and
 * the row.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddressDetail

/** One delivery address row: its title and text, marked when it is the highlighted (default or chosen) one. */
class CartDeliverToViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tvAddressTitle)!!
    private val tvAddress: TextView = itemView.findViewById<TextView>(R.id.tvAddress)!!
    private val ivMark: View = itemView.findViewById<View>(R.id.ivDefault)!!

    /** selectable shows the mark on every row as a choice; otherwise only the highlighted row shows it. */
    fun bind(selectable: Boolean, userAddress: UserAddressDetail, fragment: Fragment, position: Int, highlightedPosition: Int) {
        tvTitle.text = userAddress.addressTitle
        // Null parts drop out before the join: address1 "A" with a null address2 gives "A", both
        // set give "A, B", and both null give an empty line.
        tvAddress.text = listOfNotNull(userAddress.address1, userAddress.address2).joinToString(", ")
        ivMark.visibility = if (selectable || position == highlightedPosition) View.VISIBLE else View.GONE
        ivMark.isSelected = position == highlightedPosition
        itemView.isSelected = position == highlightedPosition
    }
}
