/*
 * Opens the dialer with the tapped number already filled in. ACTION_DIAL only prefills it, so the
 * user still places the call and no call permission is needed.
 */
package com.app.foodmandu.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Dials the support number that was tapped in the "call us" list. */
class CallUsAlertDialogListener(private val context: Context, private val contacts: ArrayList<String>) : ContactAdapterListener {
    override fun onClick(position: Int) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contacts[position])))
    }
}
