/*
 * Gives the location presenter its one PreferredLocationRepository.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.mvpArch.feature.repository.PreferredLocationRepository

class PreferredLocationInteractor {
    @JvmField
    val repository = PreferredLocationRepository()
}
