/*
 * Holds the change-password repository, which the presenter reaches through its interactor field.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository

class ChangePasswordInteractor {
    val repository = ChangePasswordRepository()
}
