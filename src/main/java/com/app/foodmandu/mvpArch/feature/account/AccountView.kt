/*
 * Lets a presenter end the loading state through hideLoading, the only member declared beyond
 * MvpView's.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The account tab: the user's profile, the account menu and the sections from the home page layout. */
interface AccountView : MvpView {
    fun hideLoading()
}
