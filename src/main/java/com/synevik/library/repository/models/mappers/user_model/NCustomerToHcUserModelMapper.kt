/*
 * Maps the signed-in customer into the user model the chat shows.
 */
package com.synevik.library.repository.models.mappers.user_model

import com.synevik.library.repository.models.remote.auth.NCustomer
import com.synevik.library.ui.models.chat.HcUserModel

/** The signed-in customer into the chat's person (online while the SDK runs). */
class NCustomerToHcUserModelMapper {
    /**
     * A missing name becomes an empty string, and the third argument is always null.
     */
    fun map(customer: NCustomer) = HcUserModel(customer.id, customer.name.orEmpty(), null, true)
}
