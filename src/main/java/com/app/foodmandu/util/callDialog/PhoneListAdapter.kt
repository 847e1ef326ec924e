/*
 * Shows a list of phone number strings, one item_contact row each, and gives every number's text
 * view a click listener built from this adapter and the row's holder.
 */
package com.app.foodmandu.util.callDialog

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks5.ActionClickListener
import com.app.foodmandu.R
import com.app.foodmandu.util.ContactAdapterListener
import views.LayoutInflaterHelper

class PhoneListAdapter(val dataList: List<String>, val listener: ContactAdapterListener):

    RecyclerView.Adapter<CorporateCallViewHolder>() {
    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CorporateCallViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.item_contact, parent, false)
        // Fails at row creation, naming the resource, when the layout lacks tvPhoneNumber, rather
        // than later on bind.
        val phoneNumberView = ViewBindings.findChildViewById<TextView>(view, R.id.tvPhoneNumber)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvPhoneNumber))
        // The cast requires item_contact's root to be a LinearLayout.
        val holder = CorporateCallViewHolder(view as LinearLayout)
        holder.tvPhoneNumber = phoneNumberView
        return holder
    }

    override fun onBindViewHolder(holder: CorporateCallViewHolder, position: Int) {
        val contact = dataList[position]
        holder.apply {
            tvPhoneNumber.text = contact
            // A new listener is set on every bind, replacing the one left from the row's previous
            // position.
            tvPhoneNumber.setOnClickListener(ActionClickListener(this@PhoneListAdapter, holder, 6))
        }
    }
}
