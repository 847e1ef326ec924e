/*
 * Adapts one Kotlin function to RxJava 2's Function and Consumer and to RxJava 1's Action1, so the
 * same lambda can be a flatMap step or a subscriber; every entry point calls it.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

/**
 * Hands what an Rx stream delivers to the wrapped function: a click (kind 17, RxJava 1), a token
 * mapped to the next request (22), a result (23) or an error (24).
 */
class CallbackRunnable(private val target: Any, val kind: Int) :
    Function<Any?, SingleSource<*>>, Consumer<Any?>, Action1<Any?> {
    /**
     * The cast is checked only when used, so a target that is not a one-argument function throws
     * ClassCastException on the first call, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    private val function get() = target as (Any?) -> Any?

    override fun apply(value: Any) = function(value) as SingleSource<*>

    override fun accept(value: Any?) {
        function(value)
    }

    override fun call(value: Any?) {
        function(value)
    }
}
