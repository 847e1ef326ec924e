/*
 * Passes prepared home rows straight to the home fragment's request listener; only onSuccess is
 * ever called here.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.DisplayPair

/** Hands the prepared home rows on to the home tab's request listener. */
class `HomePresenter$getHomePageLayout$1$2$1`(private val listener: `HomeFragment$getHomeHttpRequest$1`) {
    fun onLayoutReady(rows: List<DisplayPair>) {
        listener.onSuccess(rows)
    }
}
