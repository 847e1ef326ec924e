/*
 * Reports a failed vendor page; hiding the progress also clears the fragment's loading flag, so
 * scrolling can ask again.
 */
package com.app.foodmandu.mvpArch.feature.categoryDetail

/** The vendor list's listener: a page that failed to load is told on the screen. */
class CategoryDetailErrorListener(private val fragment: CategoryDetailFragmentNew) {
    fun onError(message: String?) {
        fragment.hideProgress()
        fragment.showError(message)
    }
}
