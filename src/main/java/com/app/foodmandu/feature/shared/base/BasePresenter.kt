/*
 * Gives each presenter one CompositeDisposable and a Single of the Authorization header to start
 * requests from. destroy clears the bag, disposing any requests still running.
 */
package com.app.foodmandu.feature.shared.base

import com.app.foodmandu.util.Util
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** A presenter whose requests are kept in one bag and disposed with the view. */
open class BasePresenter<V : MvpView> : MvpBasePresenter<V>() {
    /**
     * destroy clears this bag but does not replace it; cleared, it still accepts new
     * subscriptions.
     */
    @JvmField
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /** The session's Authorization header ("bearer <token>"), which each request is built from. */
    fun createSingle(): SingleCreate<String> = SingleCreate { emitter ->
        if (Util.getAccessToken().isNullOrEmpty()) emitter.onError(Throwable("You are not signed in."))
        else emitter.onSuccess("${Util.getTokenType()} ${Util.getAccessToken()}")
    }

    override fun destroy() {
        // RxJava's clear, unlike dispose, leaves the bag usable if the presenter is used again.
        compositeDisposable.clear()
        super.destroy()
    }
}
