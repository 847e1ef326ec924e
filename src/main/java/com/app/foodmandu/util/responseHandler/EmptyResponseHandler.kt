/*
 * Implements RestResponseListener by only logging: a success body at debug level and a failure at
 * warning level.
 */
package com.app.foodmandu.util.responseHandler

import android.util.Log
import com.app.foodmandu.network.RestResponseListener

/** Listener of a legacy-client request whose answer nobody reads: the outcome is only logged. */
class EmptyResponseHandler : RestResponseListener {
    val responseHandler: RestResponseListener get() = this

    override fun onSuccess(response: String) {
        Log.d("EmptyResponseHandler", response)
    }

    override fun onFailure(message: String?) {
        // A null message is logged as the text null.
        Log.w("EmptyResponseHandler", message.toString())
    }
}
