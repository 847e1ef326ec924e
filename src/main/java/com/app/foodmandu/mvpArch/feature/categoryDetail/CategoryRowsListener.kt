/*
 * A one-method callback: whoever builds the DisplayPair rows hands them over in a single call, and
 * the implementer decides how to show them.
 */
package com.app.foodmandu.mvpArch.feature.categoryDetail

import com.app.foodmandu.model.DisplayPair

/** Receives the rows of a home page layout prepared for a category screen. */
interface CategoryRowsListener {
    fun setList(rows: List<DisplayPair>)
}
