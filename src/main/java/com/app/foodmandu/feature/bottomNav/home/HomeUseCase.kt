package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.repository.HomeRepository

/** The home tab's data, local and remote. */
class HomeUseCase {
    @JvmField
    val homeRepository = HomeRepository()
}
