package com.app.foodmandu.feature.http

/** The home page layout request of the legacy client. */
class HomeCategoriesHttpService {
    /** Told when the home page layout has been fetched and prepared. */
    interface HomeCategoriesListener {
        fun onHomeCategoriesReceived()
    }
}
