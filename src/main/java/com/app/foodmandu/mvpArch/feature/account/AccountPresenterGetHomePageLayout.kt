/*
 * onLayoutReady accepts the rows and does nothing with them.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.model.DisplayPair

/** The account screen's layout callback: its sections' links are kept in the local tables; the rows need no showing. */
class AccountPresenterGetHomePageLayout {
    fun onLayoutReady(rows: List<DisplayPair>) = Unit
}
