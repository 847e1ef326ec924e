/*
 * Holds the store id and coordinates the store screen sets before it calls loadStore, which queues
 * one view action per request type.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class StoreDetailPresenter : BasePresenter<StoreDetailView>() {
    val interactor = RestaurantDetailInteractor()

    /** The store the screen shows, and the delivery location it is seen from. */
    var storeId: Int? = null
    var latitude: Double? = null
    var longitude: Double? = null

    /** The two requests of the screen, sent while online: the vendor details and the store. */
    fun loadStore() {
        // Types 0 and 1 each get their own action, and an action runs only while a view is
        // attached; with no view, nothing is sent.
        for (type in intArrayOf(0, 1)) {
            @Suppress("UNCHECKED_CAST")
            ifViewAttached(StoreDetailLoadAction(this, type) as MvpBasePresenter.ViewAction<StoreDetailView>)
        }
    }
}
