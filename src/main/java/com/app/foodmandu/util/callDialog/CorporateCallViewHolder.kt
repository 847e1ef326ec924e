/*
 * Row holder for one phone number; its TextView is lateinit and must be set before it is read, or
 * the read throws.
 */
package com.app.foodmandu.util.callDialog

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One support number in the "call us" list. */
class CorporateCallViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
    lateinit var tvPhoneNumber: TextView
}
