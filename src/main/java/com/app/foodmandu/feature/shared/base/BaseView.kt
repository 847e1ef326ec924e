/*
 * Presenters call showLoading and hideLoading around each request and pass a failure's possibly
 * null message.
 */
package com.app.foodmandu.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpView

/** What every screen shows while a request runs and when it fails. */
interface BaseView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showErrorMessage(message: String?)
}
