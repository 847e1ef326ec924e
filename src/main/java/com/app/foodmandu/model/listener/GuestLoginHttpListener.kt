/*
 * Reports to the implementer how a guest session request ended, through one callback.
 */
package com.app.foodmandu.model.listener

/** The result of asking for a guest session: the HTTP status and the error, if any. */
interface GuestLoginHttpListener {
    fun setGuestLoginStatus(statusCode: Int, errorMessage: String?)
}
