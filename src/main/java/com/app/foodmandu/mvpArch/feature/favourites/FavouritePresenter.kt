/*
 * Presenter for the favourites list: it owns the interactor whose repository the page requests
 * use, and it runs a page action only while a view is attached.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class FavouritePresenter : BasePresenter<FavouriteView>() {
    val interactor = FavouriteInteractor()

    /** Runs the action (a page request) against the attached view. */
    @Suppress("UNCHECKED_CAST")
    fun load(action: MvpBasePresenter.ViewAction<*>) = ifViewAttached(action as MvpBasePresenter.ViewAction<FavouriteView>)
}
