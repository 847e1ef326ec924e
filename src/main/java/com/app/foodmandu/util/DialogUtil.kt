/*
 * Shows phone numbers in a RecyclerView inside an AlertDialog and sends each row tap through a
 * wrapper that closes the dialog before the caller's listener runs.
 */
package com.app.foodmandu.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.util.callDialog.PhoneListAdapter

object DialogUtil {
    /** Shows the numbers in a list; a tap closes the dialog and goes to the listener. */
    @JvmStatic
    fun showListDialog(context: Context, items: ArrayList<String>, listener: ContactAdapterListener) {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Shown before the adapter is attached, because the wrapper below needs this dialog to
        // dismiss it.
        val dialog = AlertDialog.Builder(context).setTitle(R.string.call_us_at).setView(list).show()
        list.adapter = PhoneListAdapter(items, object : ContactAdapterListener {
            override fun onClick(position: Int) {
                // Closing first means a listener that opens another screen or dialog does not
                // leave this one on top.
                dialog.dismiss()
                listener.onClick(position)
            }
        })
    }
}
