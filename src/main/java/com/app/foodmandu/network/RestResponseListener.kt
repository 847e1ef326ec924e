/*
 * Callback pair: success receives the response body as text, failure a message that may be null.
 */
package com.app.foodmandu.network

/** Told the body of a successful request of the legacy client, or why it failed. */
interface RestResponseListener {
    fun onSuccess(response: String)
    fun onFailure(message: String?)
}
