/*
 * Turns the session token into the request for one kind. It reads the store id and coordinates
 * from the presenter when it runs, so values set after construction are still used.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.activeandroid.query.Select
import com.app.foodmandu.model.CartItem

/**
 * Builds a store screen request from the session's authorization: kind 0 the store with the
 * local cart's items, kind 1 the store's vendor details at the delivery location.
 */
class StoreDetailPresenterCallback(val presenter: StoreDetailPresenter, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(token: Any?): Any? {
        val repository = presenter.interactor.restaurantRepository
        val latitude = presenter.latitude
        val longitude = presenter.longitude
        return when (kind) {
            // The whole local CartItem table is read synchronously on the calling thread and sent
            // with the request.
            0 -> repository.getStoreDetails(token as String, presenter.storeId, latitude, longitude,
                Select().from(CartItem::class.java).execute<CartItem>())
            else -> repository.getVendorDetails(token as String, presenter.storeId?.toString(), latitude, longitude)
        }
    }
}
