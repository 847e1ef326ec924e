/*
 * Callbacks the address list receives: progress on and off, a success or error message, and the
 * addresses either as server models, as ready rows, or as the empty state.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The user's delivery addresses: the stored ones, the server's, or none; and the requests' outcome. */
interface ManageDeliveryAddressView : MvpView {
    fun showProgress()
    fun hideLoading()
    fun showSuccessMessage(message: String)
    fun showErrorMessage(message: String?)
    fun showUserAddresses(addresses: List<UserAddress>?)
    fun showNoAddress()
    fun showAddresses(addresses: ArrayList<UserAddressDetail>)
}
