/*
 * Adapts one stored function value to RxJava's Consumer and Function interfaces, so the same
 * object can act as a success or error callback or as a flatMap mapper. The integer kind is fixed
 * at construction and decides which concrete handler type the function is cast to before it is
 * invoked. accept and apply keep separate tables of kinds. The adapter holds no state between
 * calls and does nothing until RxJava calls accept or apply.
 */
package app.repository

import apirequests.CartRequestRouter
import app.callbacks.ActionCallback
import app.callbacks2.CallbackDispatcher
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailCallback
import delivery.ConsumerAction
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Passes a value on to the wrapped function; kind tells which function type it holds.
class CallbackAdapter(
    val handler: Function1<*, *>,
    val kind: Int
) : Consumer<Any?>, Function<Any, SingleSource<*>> {
    /**
     * Declared so Java callers of Consumer.accept see the checked exception. A handler whose real
     * type does not match the cast for its kind throws ClassCastException here.
     */
    @Throws(Exception::class)
    override fun accept(value: Any?) {
        // Kinds without their own branch, for example 13, take the ConsumerAction cast in else.
        when (this.kind) {
            0 -> (this.handler as StoreResponseHandler).invoke(value)
            1 -> (this.handler as StoreSearchResponseHandler).invoke(value)
            2 -> (this.handler as EmitterErrorHandler).invoke(value)
            3 -> (this.handler as StoreSearchResponseHandler).invoke(value)
            4 -> (this.handler as EmitterErrorHandler).invoke(value)
            5 -> (this.handler as UniversalSearchResponseHandler).invoke(value)
            6 -> (this.handler as EmitterErrorHandler).invoke(value)
            7 -> (this.handler as UniversalSearchResponseHandler).invoke(value)
            8 -> (this.handler as EmitterErrorHandler).invoke(value)
            9 -> (this.handler as ActionCallback).invoke(value)
            10 -> (this.handler as SingleEmitterErrorConsumer).invoke(value)
            11 -> (this.handler as MultiResponseCallback).invoke(value)
            12 -> (this.handler as CallbackDispatcher).invoke(value)
            14 -> (this.handler as StoreDetailCallback).invoke(value)
            15 -> (this.handler as ActionCallback).invoke(value)
            18 -> (this.handler as ConsumerAction).invoke(value)
            19 -> (this.handler as ConsumerAction).invoke(value)
            21 -> (this.handler as ConsumerAction).invoke(value)
            22 -> (this.handler as ConsumerAction).invoke(value)
            24 -> (this.handler as ConsumerAction).invoke(value)
            25 -> (this.handler as ConsumerAction).invoke(value)
            27 -> (this.handler as ActionCallback).invoke(value)
            else -> (this.handler as ConsumerAction).invoke(value)
        }
    }

    /**
     * The handler's return value is cast to SingleSource, so a handler that returns anything else
     * throws ClassCastException. Kind 23, for instance, goes through CartRequestRouter, and any
     * kind not listed goes through ActionCallback.
     */
    override fun apply(value: Any): SingleSource<*> {
        return when (this.kind) {
            13 -> (this.handler as MultiResponseCallback).invoke(value) as SingleSource<*>
            16 -> (this.handler as CallbackDispatcher).invoke(value) as SingleSource<*>
            17 -> (this.handler as ActionCallback).invoke(value) as SingleSource<*>
            20 -> (this.handler as ActionCallback).invoke(value) as SingleSource<*>
            23 -> (this.handler as CartRequestRouter).invoke(value) as SingleSource<*>
            26 -> (this.handler as ActionCallback).invoke(value) as SingleSource<*>
            else -> (this.handler as ActionCallback).invoke(value) as SingleSource<*>
        }
    }
}
