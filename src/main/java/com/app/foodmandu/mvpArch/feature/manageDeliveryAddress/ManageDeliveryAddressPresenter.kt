package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.Util
import io.reactivex.Single

/** Loads the user's delivery addresses for the address list. */
class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressView>() {
    @JvmField
    val manageDeliveryAddressInteractor = ManageDeliveryAddressInteractor()

    /** The session's access token, which the profile request carrying the addresses is sent with. */
    fun loadAddresses(): Single<String> = Single.fromCallable { Util.getAccessToken() ?: throw Throwable("You are not signed in.") }
}
