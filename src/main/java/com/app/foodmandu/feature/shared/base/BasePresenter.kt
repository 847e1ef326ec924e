package com.app.foodmandu.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable

/** A presenter whose requests are kept in one bag and disposed with the view. */
open class BasePresenter<V : MvpView> : MvpBasePresenter<V>() {
    @JvmField
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun destroy() {
        compositeDisposable.clear()
        super.destroy()
    }
}
