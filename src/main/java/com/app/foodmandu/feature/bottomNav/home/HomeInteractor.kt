/*
 * Holds the home screen's repository, built anew for each interactor and exposed as a Java field.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.repository.HomeRepository

/** The home requests: service status at a location and the user's actions. */
class HomeInteractor {
    @JvmField
    val repository = HomeRepository()
}
