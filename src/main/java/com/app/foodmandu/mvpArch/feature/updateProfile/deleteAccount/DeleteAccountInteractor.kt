/*
 * Holds the delete-account repository; each interactor creates its own instance.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository

class DeleteAccountInteractor {
    val repository = DeleteAccountRepository()
}
