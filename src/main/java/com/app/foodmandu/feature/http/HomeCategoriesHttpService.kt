/*
 * Declares the listener of the legacy home layout request; onFailure has a default, so
 * implementers may keep it.
 */
package com.app.foodmandu.feature.http

/** The home page layout request of the legacy client. */
class HomeCategoriesHttpService {
    /** Told when the home page layout has been fetched and prepared. */
    interface HomeCategoriesListener {
        fun onHomeCategoriesReceived()

        /** The layout could not be had: the reason is shown. */
        fun onFailure(message: String?) = com.app.foodmandu.util.Util.showToast(null, message)
    }
}
