/*
 * Wraps a Function1 callback so that RxJava can use it both as a Consumer and as a Function.
 * caseIndex tells each method which concrete callback class to cast to before invoking it. accept
 * discards the callback's result, while apply requires that result to be a SingleSource. If
 * caseIndex is paired with a callback of a different class, the first call throws
 * ClassCastException.
 */
package app.callbacks

import app.addresses.DispatchFunction
import app.callbacks2.CallbackDispatcher
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailCallback
import orderdetail.OrderDetailConsumer
import orderdetail.OrderDetailMapper
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * callback is typed as Function1 so that any of the callback classes fits; caseIndex here only
 * chooses the cast, and the callback's own state decides what actually runs.
 */
class CallbackAdapter(
    val callback: Function1<Any?, Any?>,
    val caseIndex: Int
) : Function<Any?, Any?>, Consumer<Any?> {

    /**
     * Indexes 0, 3, 6, 9, 14, 17 and 26 have no branch here and fall to the ActionCallback cast in
     * else; these are exactly the indexes that apply lists by name.
     */
    override fun accept(item: Any?) {
        when (caseIndex) {
            1 -> {
                (callback as CallbackDispatcher).invoke(item)
            }
            2 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            4 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            5 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            7 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            8 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            10 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            11 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            12 -> {
                (callback as MultiResponseCallback).invoke(item)
            }
            13 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            15 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            16 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            18 -> {
                (callback as MultiResponseCallback).invoke(item)
            }
            19 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            20 -> {
                (callback as CallbackDispatcher).invoke(item)
            }
            21 -> {
                (callback as DispatchFunction).invoke(item)
            }
            // This names ActionCallback explicitly, the same cast the else branch makes.
            22 -> {
                (callback as ActionCallback).invoke(item)
            }
            23 -> {
                (callback as OrderDetailConsumer).invoke(item)
            }
            24 -> {
                (callback as MultiResponseCallback).invoke(item)
            }
            25 -> {
                (callback as CallbackDispatcher).invoke(item)
            }
            27 -> {
                (callback as StoreDetailCallback).invoke(item)
            }
            else -> {
                (callback as ActionCallback).invoke(item)
            }
        }
    }

    /**
     * RxJava never passes null to a Function, so t is non-null. The cast throws when the callback
     * returns null or anything that is not a SingleSource, so an ActionCallback used with index 0
     * or 6 must run one of its Single-producing branches, such as 2, 5 or 19 with an interactor
     * present.
     */
    override fun apply(t: Any): Any? =
        when (caseIndex) {
            0 -> {
                (callback as ActionCallback).invoke(t) as SingleSource<*>
            }
            3 -> {
                (callback as OrderDetailMapper).invoke(t) as SingleSource<*>
            }
            6 -> {
                (callback as ActionCallback).invoke(t) as SingleSource<*>
            }
            9 -> {
                (callback as OrderDetailMapper).invoke(t) as SingleSource<*>
            }
            14 -> {
                (callback as OrderDetailMapper).invoke(t) as SingleSource<*>
            }
            17 -> {
                (callback as CallbackDispatcher).invoke(t) as SingleSource<*>
            }
            26 -> {
                (callback as MultiResponseCallback).invoke(t) as SingleSource<*>
            }
            else ->{
                (callback as CallbackDispatcher).invoke(t) as SingleSource<*>
            }
        }
}
