/*
 * Wraps store and vendor lookups and the prize claim in Singles whose work is done by ActionTask
 * and CartCheckoutAction, each given this repository. CartCheckoutAction's last argument picks the
 * request: 0 claims the prize, 1 fetches vendor details. The class-wide suppression covers the
 * unchecked casts every method makes from these actions to typed Singles.
 */
package com.app.foodmandu.feature.shared.repository

import app.repository.CartCheckoutAction
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.VendorDetailResponse
import com.app.foodmandu.mvpArch.feature.orderHistory.ActionTask
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/** The restaurant's and store's details; the menu, hours and favourite go through the dispatchers. */
@Suppress("UNCHECKED_CAST")
class RestaurantRepository : BaseRepository() {
    /** The store, told which items the local cart holds (ActionTask 2 sends them as JSON). */
    fun getStoreDetails(token: String?, storeId: Int?, latitude: Double?, longitude: Double?, cartItems: List<*>?): Single<StoreDetailResponse> =
        Single.create(ActionTask(cartItems, this, token, storeId?.toString(), latitude, longitude, null) as SingleOnSubscribe<StoreDetailResponse>)

    /**
     * Unlike claimARPrize, vendor details take the id as a string and pass no CompositeDisposable;
     * the id and location go into CartCheckoutAction unchanged.
     */
    fun getVendorDetails(token: String?, vendorId: String?, latitude: Double?, longitude: Double?): Single<VendorDetailResponse> =
        Single.create(CartCheckoutAction(this, token, vendorId, latitude, longitude, null, 1) as SingleOnSubscribe<VendorDetailResponse>)

    /** Claims the shake game's prize where the user is (CartCheckoutAction 0). */
    fun claimARPrize(token: String, gameId: Int?, latitude: Double?, longitude: Double?, compositeDisposable: CompositeDisposable?): Single<GeneralSuccessResponse> =
        Single.create(CartCheckoutAction(this, token, gameId, latitude, longitude, compositeDisposable, 0)) as Single<GeneralSuccessResponse>
}
