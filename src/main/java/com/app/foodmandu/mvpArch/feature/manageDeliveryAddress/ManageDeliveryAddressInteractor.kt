/*
 * Both repositories are created with the interactor and exposed as plain fields for Java callers;
 * the presenter sends deletes through repository.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

/** The address list's requests, and the profile request that brings the server's addresses. */
class ManageDeliveryAddressInteractor {
    @JvmField
    val repository = ManageDeliveryAddressRepository()

    @JvmField
    val updateProfileRepository = UpdateProfileRepository()
}
