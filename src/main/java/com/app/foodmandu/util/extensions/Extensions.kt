package com.app.foodmandu.util.extensions

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Response

/** Runs the call on the IO scheduler and emits its response, successful or not. */
fun <T> Call<T>?.toSingle(): Single<Response<T>>? = this?.let { call ->
    Single.fromCallable { call.execute() }.subscribeOn(Schedulers.io())
}

/** The call's response on the main thread, the call itself run on the IO scheduler. */
fun <T> applySchedulers(call: Call<T>?): Single<Response<T>>? = call.toSingle()?.observeOn(AndroidSchedulers.mainThread())

/** The Single run on the IO scheduler, its result delivered on the main thread. */
fun <T> Single<T>?.applySchedulers(): Single<T>? = this?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
