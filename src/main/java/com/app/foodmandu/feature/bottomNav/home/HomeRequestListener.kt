/*
 * Receives the home layout outcome: prepared rows on success, or an optional message on failure.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.DisplayPair

/** Told when the home page layout is ready to show, or why it could not be had. */
interface HomeRequestListener {
    fun onSuccess(rows: List<DisplayPair>)
    fun onError(message: String?)
}
