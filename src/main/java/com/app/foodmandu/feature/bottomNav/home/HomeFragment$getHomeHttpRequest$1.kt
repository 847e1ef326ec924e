package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.DisplayPair

/** The home tab's listener for its layout request: shows the rows, or the error. */
class `HomeFragment$getHomeHttpRequest$1`(private val fragment: HomeFragment) : HomeRequestListener {
    override fun onSuccess(rows: List<DisplayPair>) {
        fragment.showRows(rows)
    }

    override fun onError(message: String?) {
        fragment.showError(message)
    }
}
