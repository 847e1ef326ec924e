/*
 * Holds the repository that the splash presenter uses for sign-ins and the home layout.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository

class SplashScreenInteractor {
    val repository = SplashScreenRepository()
}
