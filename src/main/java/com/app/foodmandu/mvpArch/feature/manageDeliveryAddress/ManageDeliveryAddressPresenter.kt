package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import app.addresses.ManageAddressViewAction
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutInteractor
import com.app.foodmandu.util.Util
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single

/** Loads the user's delivery addresses for the address list. */
class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressView>() {
    @JvmField
    val manageDeliveryAddressInteractor = ManageDeliveryAddressInteractor()

    /** Its repository stores the server's profile and addresses as the local ones. */
    @JvmField
    val cartCheckoutInteractor = CartCheckoutInteractor()

    /** The session's access token, which the profile request carrying the addresses is sent with. */
    fun loadAddresses(): Single<String> = Single.fromCallable { Util.getAccessToken() ?: throw Throwable("You are not signed in.") }

    /** Shows the addresses stored with the profile (none stored: the no-address state). */
    fun showStoredAddresses() = run(ManageAddressViewAction(this, 0))

    /** Shows the addresses the server keeps for the user. */
    fun reloadAddresses() = run(ManageAddressViewAction(this, 1))

    @Suppress("UNCHECKED_CAST")
    private fun run(action: ManageAddressViewAction) = ifViewAttached(action as MvpBasePresenter.ViewAction<ManageDeliveryAddressView>)
}
