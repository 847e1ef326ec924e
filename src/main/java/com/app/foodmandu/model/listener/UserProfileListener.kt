/*
 * Groups two callback interfaces for profile requests. One receives the fetched profile or a
 * failure's code and message, and the other receives the outcome of adding or saving an address.
 */
package com.app.foodmandu.model.listener

import com.app.foodmandu.model.UserInfo

/** Listeners of the user's profile requests. */
interface UserProfileListener {
    /** The signed-in user's profile, or the status and message of the failed request. */
    interface UserProfileGetListener {
        fun onGetUserProfile(userInfo: UserInfo?, code: Int, message: String?)
    }

    /** Told when an address was added or updated: the status code, the server's message and the address id. */
    interface UserAddressAddOrUpdateListener {
        /**
         * addressId is declared non-null, so a Kotlin implementer gets a String even when code
         * reports a failure.
         */
        fun onAddorUpdateUserAddress(code: Int, message: String?, addressId: String)
    }
}
