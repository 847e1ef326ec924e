/*
 * Drives the address list. Showing and reloading addresses are handed to ManageAddressViewAction
 * and run only while the view is attached. A delete first gets a token from createSingle and sends
 * the delete with it; on success it reports through ManageAddressViewCallback and reloads, and on
 * failure it hides the loading before reporting. Every subscription goes into compositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import apirequests.ApiRequestAction
import app.addresses.ManageAddressViewAction
import app.addresses.ManageAddressViewCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutInteractor
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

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

    /** Deletes the address (ApiRequestAction 20), shows the server's message and reloads the list. */
    fun deleteAddress(addressId: Int) = ifViewAttached { view ->
        view.showProgress()
        // The address id is sent as text, and the delete starts only after createSingle emits its
        // token.
        val delete = createSingle().flatMap { token -> SingleCreate<Any>(ApiRequestAction(manageDeliveryAddressInteractor.repository, token, addressId.toString(), compositeDisposable, 20)) }
        // The result is scheduled through applySchedulers, and the subscription is kept in
        // compositeDisposable.
        compositeDisposable.add(applySchedulers(delete)!!.subscribe({
            ManageAddressViewCallback(view, 1).invoke(it)
            reloadAddresses()
        }, {
            // The loading is hidden before the error is reported; on success it is left to the
            // reload.
            view.hideLoading()
            ManageAddressViewCallback(view, 2).invoke(it)
        }))
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(action: ManageAddressViewAction) = ifViewAttached(action as MvpBasePresenter.ViewAction<ManageDeliveryAddressView>)
}
