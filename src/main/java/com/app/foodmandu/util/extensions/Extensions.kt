package com.app.foodmandu.util.extensions

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Response

/** Runs the call on the IO scheduler and emits its response, successful or not. */
fun <T> Call<T>?.toSingle(): Single<Response<T>>? = this?.let { call ->
    Single.fromCallable { call.execute() }.subscribeOn(Schedulers.io())
}
