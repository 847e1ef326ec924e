/*
 * Clears the whole UserAddress table with one ActiveAndroid delete, and Java callers reach it as a
 * static method.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Delete
import com.app.foodmandu.model.UserAddress

/** The delivery addresses kept on the device. */
object SavedAddressDbManager {
    @JvmStatic
    fun deleteAllAddresses() {
        Delete().from(UserAddress::class.java).execute<UserAddress>()
    }
}
