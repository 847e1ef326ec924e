/*
 * Passes the splash screen's home page layout signal to the home categories listener given at
 * construction; a null listener turns onLayoutReady into a no-op.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/** Hands the prepared home page layout of the splash on to its listener. */
class SplashScreenPresenterGetHomePageLayout(private val listener: HomeCategoriesHttpService.HomeCategoriesListener?) {
    fun onLayoutReady() {
        listener?.onHomeCategoriesReceived()
    }
}
