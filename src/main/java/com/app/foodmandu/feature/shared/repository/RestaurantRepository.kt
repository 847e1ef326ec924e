package com.app.foodmandu.feature.shared.repository

import app.repository.CartCheckoutAction
import app.repository.EmitterErrorHandler
import app.repository.RestaurantResponseHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.RestaurantMenuResponse
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.VendorDetailResponse
import com.google.gson.Gson
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Call

/** The restaurant's API: menu, opening hours and favourite. */
class RestaurantRepository : BaseRepository() {
    fun getFoodMenu(token: String?, vendorId: String?, customerId: String?): Single<RestaurantMenuResponse> =
        handled(api?.getFoodMenu(token, vendorId, customerId), 0, 15)

    fun getVendorTiming(token: String?, vendorId: String?): Single<List<TimeTable>> =
        handled(api?.getVendorTiming(token, vendorId), 3, 18)

    fun makeVendorFavouriteUnFavourite(token: String?, vendorId: String?, action: String?): Single<GeneralSuccessResponse> =
        handled(api?.makeVendorFavouriteUnFavourite(token, vendorId, action), 4, 19)

    /** The store, told which items the local cart holds (sent as JSON). */
    fun getStoreDetails(token: String?, storeId: Int?, latitude: Double?, longitude: Double?, cartItems: List<*>?): Single<StoreDetailResponse> =
        handled(api?.getStoreDetails(token, storeId, latitude, longitude, Gson().toJson(cartItems)), 1, 16)

    fun getVendorDetails(token: String?, vendorId: String?, latitude: Double?, longitude: Double?): Single<VendorDetailResponse> =
        handled(api?.getVendorDetails(token, vendorId, latitude, longitude), 5, 14)

    /** Claims the shake game's prize where the user is (CartCheckoutAction 0). */
    @Suppress("UNCHECKED_CAST")
    fun claimARPrize(token: String, gameId: Int?, latitude: Double?, longitude: Double?, compositeDisposable: CompositeDisposable?): Single<GeneralSuccessResponse> =
        Single.create(CartCheckoutAction(this, token, gameId, latitude, longitude, compositeDisposable, 0)) as Single<GeneralSuccessResponse>

    /** The call's body, mapped by RestaurantResponseHandler [mode] and EmitterErrorHandler [errorId]. */
    private fun <T : Any> handled(call: Call<T>?, mode: Int, errorId: Int): Single<T> = Single.create { emitter ->
        emitter.setDisposable(call.toSingle()!!.subscribe(
            { RestaurantResponseHandler(emitter, this, mode).invoke(it) },
            { EmitterErrorHandler(emitter, errorId).invoke(it) }))
    }
}
