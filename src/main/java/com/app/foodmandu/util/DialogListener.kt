/*
 * Click handler for a SweetAlert button that closes its dialog and passes the stored callback to
 * FoodManduRestClient.execute.
 */
package com.app.foodmandu.util

import android.os.Handler
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog

/** A SweetAlert button (kind 3: confirm) that closes its dialog and hands the request's [callback] its "send" message. */
class DialogListener(private val callback: Handler.Callback, private val kind: Int) : SweetAlertDialog.OnSweetClickListener {
    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
        // Dismissed first, so the dialog is gone whatever the callback then does.
        sweetAlertDialog.dismiss()
        FoodManduRestClient.execute(callback)
    }
}
