/*
 * RxJava, Retrofit and view helpers. toSingle runs the blocking execute on the IO scheduler, so
 * HTTP error codes still arrive as a Response while I/O failures go to onError; a null call gives
 * null. The JvmName keeps the extension form from clashing on the JVM with the top-level
 * applySchedulers.
 */
package com.app.foodmandu.util.extensions

import android.view.View
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Response

/** Runs the call on the IO scheduler and emits its response, successful or not. */
fun <T> Call<T>?.toSingle(): Single<Response<T>>? = this?.let { call ->
    Single.fromCallable { call.execute() }.subscribeOn(Schedulers.io())
}

/** The Single run on the IO scheduler, its result delivered on the main thread. */
fun <T> applySchedulers(single: Single<T>?): Single<T>? = single?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())

/** The same, as Kotlin callers write it on the Single. */
@JvmName("applySchedulersTo")
fun <T> Single<T>?.applySchedulers(): Single<T>? = applySchedulers(this)

/** Shows the view (a null view is left alone). */
fun show(view: View?) {
    view?.visibility = View.VISIBLE
}

/** Removes the view from the layout (a null view is left alone). */
fun hide(view: View?) {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    view?.visibility = View.GONE
}
