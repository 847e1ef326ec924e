/*
 * Wraps a Function1 so it fits RxJava 2 as both a flatMap function and a Consumer; both entry
 * points call the same handler, and apply casts the result to SingleSource, so only handlers that
 * return a Single fit there.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a value to the wrapped function: as a flatMap step its result is the next request, as a
 * consumer it takes the result or the error. [id] names the pairing its request uses.
 */
class StoreDetailRevampSingleMapper(val handler: Function1<Any?, Any?>, val id: Int) :
    Function<Any, SingleSource<*>>, Consumer<Any?> {
    override fun apply(value: Any): SingleSource<*> = handler.invoke(value) as SingleSource<*>

    override fun accept(value: Any?) {
        handler.invoke(value)
    }
}
