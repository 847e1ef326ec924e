/*
 * The older store screen's contract: a network check, a loading state, the two loaded responses
 * and an error message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.VendorDetailResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

interface StoreDetailView : MvpView {
    fun isNetworkAvailable(): Boolean

    fun showLoading()

    fun onStoreDetailLoaded(detail: StoreDetailResponse)

    fun onVendorDetailLoaded(detail: VendorDetailResponse)

    fun showError(message: String?)
}
