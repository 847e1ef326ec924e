/*
 * Holds the profile repository that UpdateProfilePresenter reaches through its interactor.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

class UpdateProfileInteractor {
    val repository = UpdateProfileRepository()
}
