package com.app.foodmandu.model.listener

/** Listeners of the user's profile requests. */
interface UserProfileListener {
    /** Told when an address was added or updated: the status code, the server's message and the address id. */
    interface UserAddressAddOrUpdateListener {
        fun onAddorUpdateUserAddress(code: Int, message: String?, addressId: String)
    }
}
