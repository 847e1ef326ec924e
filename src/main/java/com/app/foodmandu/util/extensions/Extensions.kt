package com.app.foodmandu.util.extensions

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Response

/** Runs the call on the IO scheduler and emits its response, successful or not. */
fun <T> Call<T>?.toSingle(): Single<Response<T>>? = this?.let { call ->
    Single.fromCallable { call.execute() }.subscribeOn(Schedulers.io())
}

/** Runs the request on the IO scheduler and hands its result to the main thread. */
fun <T : Any> Single<T>?.applySchedulers(): Single<T>? =
    this?.subscribeOn(Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
